/*
 * Loads every stored Remind row through FinalDb, opening it from the given context on each call.
 */
package com.rallenex.xianyu.data;

import android.content.Context;

import com.rallenex.xianyu.models.Remind;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class RemindDao {

    public static List findAllReminds(Context context) {
        return FinalDb.create(context).findAll(Remind.class);
    }

}
