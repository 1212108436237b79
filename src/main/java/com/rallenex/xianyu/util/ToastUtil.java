/*
 * Shows a short toast unless the message is null or empty; an exception from the toast is logged,
 * not thrown.
 */
package com.rallenex.xianyu.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context context,String msg) {
		try {
			 if (!TextUtils.isEmpty(msg) && msg != null){
				 Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
