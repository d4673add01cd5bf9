/*
 * Stand-in for the standalone scroll bar library (com.hieupt.android.standalonescrollbar), which
 * no registry serves: a small working replacement with only the members the app calls. This is
 * the scroll view the bar follows.
 */
package com.hieupt.android.standalonescrollbar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView {

    public NestedScrollView2(Context context) {
        super(context);
    }

    public NestedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
