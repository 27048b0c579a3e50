/*
 * A RelativeLayout whose background is a GradientDrawable built from box_layout attributes and
 * kept in the drawable field, so setters and touch handling can recolour it in place.
 * initAttributes saves the starting border and fill colours as the normal ones. applyStrokeAndFill
 * switches between those and downColor, and applyBackground reinstalls the drawable after each
 * change. With setClickStatus(true), onTouchEvent shows downColor while a press stays near its
 * start point and restores the normal colours on release, cancel or drift.
 */
package com.torravio.app.task.jtrw.view;

import listener.SizeListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.torravio.app.task.jtrw.R;

import app.util.AppUtils2;

public class BoxRelativeLayout extends RelativeLayout {

    //圆角大小
    public int cornerRadius;

    //边框粗细
    public float strokeWidth;

    //边框颜色
    public int strokeColor;

    //是否渐变色
    public boolean gradient;

    //渐变方向  1左右（水平）  2 上下（垂直）
    public int orientation;

    //线性渐变色-左
    public int leftColor;

    //线性渐变色-右
    public int rightColor;

    public int backgroundColor;

    /**
     * Kept for the dp-to-pixel conversions in the setters; it stays null when the one-argument
     * constructor is used.
     */
    public Context context;

    //默认边框颜色
    public int normalStrokeColor;

    //默认填充颜色
    public int normalBackgroundColor;

    /**
     * Shared background drawable; it is null until initAttributes runs, which every setter checks.
     */
    public GradientDrawable drawable;

    public BoxRelativeLayout(Context context) {
        super(context);
    }

    public BoxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BoxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint({"NewApi", "Recycle"})
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.box_layout);
        cornerRadius = (int) typeArr.getDimension(R.styleable.box_layout_boxroundedSize, 10f);
        strokeColor = typeArr.getColor(R.styleable.box_layout_boxColor, 0xffd3d3d3);
        backgroundColor = typeArr.getColor(R.styleable.box_layout_backgroudColor, 0xffffffff);
        // Stored in dp: the pixel value is divided by density, and the default of one density's
        // worth of pixels gives 1dp. Example: 2dp at density 3 is 6px, stored as 2.
        strokeWidth = typeArr.getDimension(R.styleable.box_layout_boxwideSize, getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density;//dp

        // The starting colours are kept so that a press can be undone.
        normalBackgroundColor = backgroundColor;
        normalStrokeColor = strokeColor;

        gradient = typeArr.getBoolean(R.styleable.box_layout_gradient, false);
        // 1 maps to left-to-right, 2 to top-to-bottom.
        orientation = typeArr.getInteger(R.styleable.box_layout_orient, 1);
        leftColor = typeArr.getColor(R.styleable.box_layout_leftColor, 0xffffff);
        rightColor = typeArr.getColor(R.styleable.box_layout_rightColor, 0xffffff);
        this.context = context;


        int topleft = (int) typeArr.getDimension(R.styleable.box_layout_topleft, 0f);
        int topright = (int) typeArr.getDimension(R.styleable.box_layout_topright, 0f);
        int bottomleft = (int) typeArr.getDimension(R.styleable.box_layout_bottomleft, 0f);
        int bottomright = (int) typeArr.getDimension(R.styleable.box_layout_bottomright, 0f);
        float[] radius = new float[]{topleft, topleft, topright, topright, bottomright, bottomright, bottomleft, bottomleft};
        // The stored dp value is turned back into pixels through AppUtils2.dpToPx for the stroke.
        int strokeWidth2 = AppUtils2.dpToPx(context, strokeWidth);
        if (gradient) {
            int[] colors = new int[]{leftColor, rightColor};
            int orientationUI = orientation;
            GradientDrawable gradientDrawable1 = null;
            if (1 == orientationUI) {
                gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            }
            if (2 == orientationUI) {
                gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            }
            // Any non-zero corner selects per-corner radii, given as x/y pairs for top-left,
            // top-right, bottom-right and bottom-left; otherwise cornerRadius applies to all
            // corners.
            if (topleft > 0 || topright > 0 || bottomleft > 0 || bottomright > 0) {
                gradientDrawable1.setCornerRadii(radius);
            } else {
                gradientDrawable1.setCornerRadius(cornerRadius);
            }
            gradientDrawable1.setStroke(strokeWidth2, strokeColor);
            // The gradient variant keeps its two colours and gets no solid fill.
            drawable = gradientDrawable1;
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            drawable = gradientDrawable;
            if (topleft > 0 || topright > 0 || bottomleft > 0 || bottomright > 0) {
                gradientDrawable.setCornerRadii(radius);
            } else {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            gradientDrawable.setStroke(strokeWidth2, strokeColor);
            gradientDrawable.setColor(backgroundColor);

        }

        applyBackground();

        typeArr.recycle();
    }


    /**
     * 统一应用方法
     *
     * @param strokeColor
     * @param backgroundColor
     */
    public void applyStrokeAndFill(int strokeColor, int backgroundColor) {
        // The border and the fill change together.
        if (drawable == null) return;
        int strokeWidth2 = AppUtils2.dpToPx(context, strokeWidth);
        drawable.setStroke(strokeWidth2, strokeColor);
        // setColor replaces the gradient with one colour, so restoring the normal fill on a
        // gradient box reapplies the two gradient colours instead. Example: a press sets the fill
        // to downColor, and a release with normalBackgroundColor brings the gradient back.
        if (gradient && backgroundColor == normalBackgroundColor) {
            drawable.setColors(new int[]{leftColor, rightColor});
        } else {
            drawable.setColor(backgroundColor);
        }
        applyBackground();
    }

    @TargetApi(16)
    public final void applyBackground() {
        setBackground(drawable);
    }

    public void setBoxBackColor(int color) {
        if (drawable == null) return;
        // Changes only the fill; the border keeps its colour.
        drawable.setColor(color);
        applyBackground();
    }

    public void setBoxColor(int color) {
        if (drawable == null) return;
        // The width comes from the stored dp value, so only the border colour changes.
        int strokeWidth2 = AppUtils2.dpToPx(context, strokeWidth);
        drawable.setStroke(strokeWidth2, color);
        applyBackground();
    }

    //是否可以点击
    public boolean clickStatus = false;

    public void setClickStatus(boolean status) {
        // Pressed colouring in onTouchEvent happens only while this is true.
        this.clickStatus = status;
    }

    //按下去的颜色
    public int downColor;

    public void setDownColor(int downColor) {
        // Used for both border and fill while pressed; it is 0 until set.
        this.downColor = downColor;
    }

    public int viewWidth = 0;

    public int viewHeight = 0;

    public float downX;

    public float downY;

    public SizeListener sizeListener;

    //消除toush 多次触发
    public boolean restoreFlag = true;
    public boolean setFlag = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (clickStatus) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                viewWidth = getWidth();
                viewHeight = getHeight();
                downX = e.getX();
                downY = e.getY();
                // A press counts only if it starts more than 6px inside the left and right edges
                // and more than 10px inside the top and bottom. Example: in a 200x80 view, a press
                // at (3, 40) is ignored, and one at (100, 40) turns the box downColor.
                if (downX > 6 && downX < (viewWidth - 6) && downY > 10 && downY < viewHeight - 10) {
                    applyStrokeAndFill(downColor, downColor);
                    // Both one-shot flags are re-armed for the new gesture.
                    restoreFlag = true;
                    setFlag = true;
                }
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                applyStrokeAndFill(normalStrokeColor, normalBackgroundColor);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float moveX = e.getX();
                float moveY = e.getY();
                // Drifting more than 6px sideways or 10px vertically from the press point restores
                // the normal colours; staying within applies the pressed colours. Each flag fires
                // at most once per gesture, so after the press the box switches each way at most
                // once.
                if (((moveX - downX) > 6) || ((downX - moveX) > 6 || ((downY - moveY) > 10 || (moveY - downY) > 10))) {
                    if (restoreFlag) {
                        applyStrokeAndFill(normalStrokeColor, normalBackgroundColor);
                        restoreFlag = false;
                    }
                } else {
                    if (setFlag) {
                        applyStrokeAndFill(downColor, downColor);
                        setFlag = false;
                    }
                }
            }

            // Cancel is checked separately and also restores the normal look.
            if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                applyStrokeAndFill(normalStrokeColor, normalBackgroundColor);
            }
        }


        // MOVE and UP reach this view only if DOWN returned true, and with super's result that
        // needs the view to be clickable.
        return super.onTouchEvent(e);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSizeListener(SizeListener sizeListener) {
    }
}
