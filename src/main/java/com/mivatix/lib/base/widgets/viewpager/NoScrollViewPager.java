/*
 * A ViewPager whose paging can be switched off, and which settles with its parent which of them
 * takes a drag. dispatchTouchEvent sees each event before any interception. On ACTION_DOWN it
 * stores the start point and blocks the parent from intercepting. On each move it lets the parent
 * intercept only while the horizontal distance beats the vertical one. When canSwipe is false,
 * both touch hooks return false. Page changes by index skip the animation.
 */
package com.mivatix.lib.base.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean canSwipe = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Start point of the current gesture, set on ACTION_DOWN and measured against on every
     * ACTION_MOVE.
     */
    private float downX,downY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float moveX=ev.getX();
        float moveY=ev.getY();
        switch(ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: 30 px sideways and 10 px down releases the parent, while 10 px sideways
                // and 30 px down keeps it blocked.
                if(Math.abs(moveX-downX)>Math.abs(moveY-downY)){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX=moveX;
                downY=moveY;
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canSwipe) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canSwipe) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every call through this overload jumps straight to the page, with no smooth scroll.
        super.setCurrentItem(item, false);
    }
}
