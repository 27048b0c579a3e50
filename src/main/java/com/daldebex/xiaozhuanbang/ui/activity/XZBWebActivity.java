package com.daldebex.xiaozhuanbang.ui.activity;

import android.app.Activity;

/**
 * The xiaozhuanbang page that WebJsBridge serves.
 */
public class XZBWebActivity extends Activity {
}
