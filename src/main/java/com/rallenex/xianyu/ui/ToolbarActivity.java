/*
 * Gives each subclass a layout built in code: a vertical LinearLayout with a toolbar row on top
 * and a content FrameLayout filling the rest. Subclasses call super.onCreate first, then put
 * fragments into the content area with showFragment. ToolbarFragment reads the toolbar back
 * through getToolbar.
 */
package com.rallenex.xianyu.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallenex.xianyu.util.UiUtils;

public class ToolbarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewGroup contentContainer;

    protected void showFragment(ToolbarFragment f, String tag) {
        if (f != null) {
            // Replaces whatever fragment is in the container; a null fragment is ignored.
            getSupportFragmentManager().beginTransaction().replace(getContainerId(), f, tag).commit();
        }
    }

    protected int getContainerId() {
        // Valid only after onCreate, which creates contentContainer.
        return contentContainer.getId();
    }


    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the window has no title bar; the toolbar serves as the
        // action bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);

        FrameLayout toolbarContainer = new FrameLayout(this);
        container.addView(toolbarContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentContainer = new FrameLayout(this);
        // A generated id lets fragment transactions target this container.
        contentContainer.setId(View.generateViewId());
        // Height 0 with weight 1 makes the content take all space left below the toolbar.
        container.addView(contentContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));


        super.setContentView(container);

        toolbar = new Toolbar(this);
        toolbarContainer.removeAllViews();
        toolbarContainer.addView(toolbar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .MATCH_PARENT, UiUtils.getActionBarHeight(this)));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

    }


}
