/*
 * Stand-in for the SimpleSideDrawer library (com.navdrawer), which no registry serves: a small
 * working replacement with only the members the app calls. The drawer is a panel laid over the
 * left of the screen's content, shown and hidden by toggleLeftDrawer.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

    private final Activity activity;
    private View leftBehind;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the drawer's layout into the window, hidden, so that the screen can find its views
     * at once.
     */
    public View setLeftBehindContentView(int layoutId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        leftBehind = activity.getLayoutInflater().inflate(layoutId, content, false);
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        content.addView(leftBehind, new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        leftBehind.setVisibility(View.GONE);
        return leftBehind;
    }

    public void toggleLeftDrawer() {
        leftBehind.setVisibility(isClosed() ? View.VISIBLE : View.GONE);
    }

    public boolean isClosed() {
        return leftBehind.getVisibility() != View.VISIBLE;
    }
}
