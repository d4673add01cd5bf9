/*
 * Stand-in for the standalone scroll bar library (com.hieupt.android.standalonescrollbar), which
 * no registry serves: a small working replacement with only the members the app calls.
 */
package com.hieupt.android.standalonescrollbar;

import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;

public final class ViewExtensionsKt {

    private ViewExtensionsKt() {
    }

    /** Makes the bar follow and drive the scroll view. */
    public static void attachTo(StandaloneScrollBar scrollBar, NestedScrollView2 scrollView) {
        scrollBar.attach(scrollView);
    }
}
