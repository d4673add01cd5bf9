package com.app.orsozoxi;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

/**
 * The base of every screen. The screens use the framework's own dialog handling (showDialog and
 * onCreateDialog). A screen's background load, if it keeps one in loading, is disposed with the
 * screen, so that it touches no views of a screen that is gone.
 */
public class BaseActivity extends Activity {

    protected Disposable loading;

    @Override
    protected void onDestroy() {
        if (loading != null)
            loading.dispose();
        super.onDestroy();
    }
}
