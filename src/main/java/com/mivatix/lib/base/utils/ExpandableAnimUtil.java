/*
 * Animates a collapsible view open and shut while turning an arrow view to match. Each toggle()
 * call reads hideView's visibility. If the view is visible, the arrow rotates from 180 back to 0
 * degrees and the view's layout height shrinks from its current height to 0, after which it is set
 * GONE. Otherwise the arrow rotates from 0 to 180, the view is made visible and its height grows
 * from 0 to the height given to the constructor, used as a pixel layout height.
 */
package com.mivatix.lib.base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class ExpandableAnimUtil {
    private Context context;
    private View hideView;
    private View arrow;
    /**
     * Target height for expansion, copied unchanged from the constructor argument.
     */
    private int mHeight;
    private int height;
    private RotateAnimation animation;

    public ExpandableAnimUtil(Context context, View hideView, View arrow, int height) {
        this.context = context;
        this.hideView = hideView;
        this.arrow = arrow;
        this.height = height;
        // 1dip 为 density
        float density = context.getResources().getDisplayMetrics().density;
        mHeight = height;
    }

    /**
     * 根据ValueAnimator.ofInt(int... values)不停的布局高度变化
     */
    private ValueAnimator createTelescopicAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //获取当前动画的值
                int value = (Integer) valueAnimator.getAnimatedValue();
                // Each frame writes the animated value into the layout params and reapplies them
                // so layout reruns, e.g. going from 0 to 300 sets heights 0, 1, ... 300.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    private void expand(View view) {
        // Made visible first so the growing height is drawn, starting from 0 rather than the
        // view's old size.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createTelescopicAnim(view, 0, mHeight);
        animator.start();
    }


    public static ExpandableAnimUtil newInstance(Context context, View hideView, View arrow, int height) {
        return new ExpandableAnimUtil(context, hideView, arrow, height);
    }


    /**
     * 收起隐藏
     */
    private void shrink(final View view) {
        // Starts from the current measured height, so a view that is only partly open shrinks from
        // where it is.
        ValueAnimator animator = createTelescopicAnim(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only once the height reaches 0, so the view stays drawn while it shrinks;
                // GONE also makes the next toggle expand.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    /**
     * 箭头
     */
    private void startRotate() {
        // Visibility is read before toggle() changes it, so VISIBLE here means the view is about
        // to close and the arrow turns back.
        if (hideView.getVisibility() == View.VISIBLE) {
            animation = new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        } else {
            animation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        animation.setDuration(30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        // Keeps the arrow at its end angle after the 30 ms rotation instead of snapping back.
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }


    public void toggle() {
        //旋转箭头
        startRotate();


        // Must follow startRotate(): expand() sets VISIBLE at once, so rotating afterwards would
        // turn the arrow the wrong way. The default branch covers both INVISIBLE and GONE.
        switch (hideView.getVisibility()) {
            case View.VISIBLE:
                shrink(hideView);
                break;
            default:
                expand(hideView);
                break;

        }


    }
}
