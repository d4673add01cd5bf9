package com.app.orsozoxi;

import android.app.Activity;

/**
 * The base of every screen. The screens use the framework's own dialog handling (showDialog and
 * onCreateDialog), so nothing is added here.
 */
public class BaseActivity extends Activity {
}
