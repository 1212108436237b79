package com.rallenex.xianyu.activities;

import com.rallenex.xianyu.ui.ToolbarActivity;

/**
 * Common base for the app's activities. It adds nothing to ToolbarActivity.
 */
public class BaseActivity extends ToolbarActivity {
}
