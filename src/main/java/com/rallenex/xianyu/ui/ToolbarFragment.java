/*
 * Base for fragments that set up the host's toolbar. Once the activity is created, the host is
 * cast to ToolbarActivity and its toolbar is passed to setupToolbar.
 */
package com.rallenex.xianyu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

public abstract class ToolbarFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(((ToolbarActivity) getActivity()).getToolbar());
    }

    protected abstract void setupToolbar(Toolbar toolbar);

}
