/*
 * Deletes one Remind from the local FinalDb database in doInBackground. It then reports the
 * outcome with a toast and, on success, removes that Remind from the adapter's list.
 */
package com.rallenex.xianyu.adapter;

import com.rallenex.xianyu.models.Remind;
import com.rallenex.xianyu.util.ToastUtil;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.core.AsyncTask;

class RemindDeleteTask extends AsyncTask<Remind, Void, Boolean> {
    /**
     * Set by deleteRemind and read by showDeleteResult, so the result step relies on the
     * background step having run first.
     */
    private Remind remind;
    final RemindAdapter adapter;

    RemindDeleteTask(RemindAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Remind... params) {
        return deleteRemind(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        showDeleteResult(aBoolean);
    }

    protected void showDeleteResult(Boolean result) {
        if (result) {
            ToastUtil.showToast(adapter.context, "删除成功");
            int position = adapter.reminds.indexOf(remind);
            if (position >= 0) {
                adapter.reminds.remove(position);
                adapter.notifyItemRemoved(position);
            }
        } else {
            ToastUtil.showToast(adapter.context, "删除失败,请重试");
        }
    }

    protected Boolean deleteRemind(Remind... reminds) {
        try {
            // Only the first argument is deleted; any failure, including an empty argument array,
            // is caught and reported as false.
            remind = reminds[0];
            FinalDb db = FinalDb.create(adapter.context);
            db.delete(remind);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
