package com.dratevik.csgoguns;

import android.app.Activity;

/**
 * Common parent of the app's screens. They use nothing beyond android.app.Activity itself.
 */
public class BaseActivity extends Activity
{
}
