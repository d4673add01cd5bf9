/*
 * Stand-in for the standalone scroll bar library (com.hieupt.android.standalonescrollbar), which
 * no registry serves: a small working replacement with only the members the app calls. The bar
 * draws a thumb at the attached scroll view's position and scrolls the view when dragged.
 */
package com.hieupt.android.standalonescrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;

public class StandaloneScrollBar extends View {

    private final Paint thumbPaint = new Paint();
    private NestedScrollView2 scrollView;

    public StandaloneScrollBar(Context context) {
        this(context, null);
    }

    public StandaloneScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.GRAY);
    }

    void attach(NestedScrollView2 view) {
        scrollView = view;
        view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                invalidate();
            }
        });
    }

    /** How far the content can scroll, in pixels. */
    private int range() {
        return scrollView.getChildCount() == 0 ? 0
                : Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
    }

    private int thumbHeight() {
        return Math.max(getHeight() / 8, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scrollView == null || range() == 0) {
            return;
        }
        float top = (getHeight() - thumbHeight()) * scrollView.getScrollY()
                / (float) range();
        canvas.drawRect(0, top, getWidth(), top + thumbHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView == null || getHeight() <= thumbHeight()) {
            return false;
        }
        float fraction = Math.min(1f, Math.max(0f, event.getY() / (getHeight() - thumbHeight())));
        scrollView.scrollTo(0, Math.round(fraction * range()));
        return true;
    }
}
