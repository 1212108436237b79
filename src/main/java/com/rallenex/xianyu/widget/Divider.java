/*
 * Draws a plain bar filled with the divider color, set in the constructor that the other two call
 * into.
 */
package com.rallenex.xianyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallenex.xianyu.R;

public class Divider extends View {
    public Divider(Context context) {
        this(context, null);
    }

    public Divider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Divider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.divider);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Under an AT_MOST height spec it takes the divider_height dimension as its height and the
        // default width; otherwise it measures like a plain View.
        if (mode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getResources().getDimensionPixelSize(R.dimen.divider_height));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
