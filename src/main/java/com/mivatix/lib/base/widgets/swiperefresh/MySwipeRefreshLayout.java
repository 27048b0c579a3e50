/*
 * Stops the pull-to-refresh gesture from taking sideways drags. It records the x position on
 * ACTION_DOWN. Once a later move has drifted horizontally more than the system touch slop plus 60
 * pixels, it declines to intercept, so the child keeps the events.
 */
package com.mivatix.lib.base.widgets.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
	
	private float mPrevX;
    private int mTouchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Example: with a touch slop of 8, the limit is 68, so a 69-pixel sideways move is
                // left to the child.
                if (xDiff > mTouchSlop+60) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
