package com.rallenex.xianyu.activities;

/**
 * Common base for the app's activities. It adds nothing to CommonActivity.
 */
public class BaseActivity extends CommonActivity {
}
