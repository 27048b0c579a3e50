/*
 * Builds a LinearLayout background from box_layout XML attributes at inflation. The result is
 * either a left-to-right two-colour gradient, or a solid fill with a border and rounded corners.
 * initAttributes reads the values once and sets the drawable immediately, so later changes to the
 * public fields redraw nothing. The one-argument constructor skips the attributes and keeps the
 * default background.
 */
package com.torravio.app.task.jtrw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torravio.app.task.jtrw.R;

import app.util.AppUtils2;

public class BoxLinearLayout extends LinearLayout {

    //圆角大小
    public int cornerRadius;

    //边框粗细
    public float strokeWidth;

    //边框颜色
    public int strokeColor;

    //是否渐变色
    public boolean gradient;

    //线性渐变色-左
    public int leftColor;

    //线性渐变色-右
    public int rightColor;

    /**
     * Solid fill colour, opaque white by default; it is not used when gradient is on.
     */
    public int backgroundColor;

    public BoxLinearLayout(Context context) {
        super(context);

    }

    public BoxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public BoxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    @SuppressLint({"NewApi", "Recycle"})
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.box_layout);
        // getDimension returns pixels, and the 10f default is also taken as pixels.
        cornerRadius = (int) typeArr.getDimension(R.styleable.box_layout_boxroundedSize,10f);
        strokeColor = typeArr.getColor(R.styleable.box_layout_boxColor, 0xffd3d3d3);
        backgroundColor = typeArr.getColor(R.styleable.box_layout_backgroudColor, 0xffffffff);
        strokeWidth = (int) typeArr.getDimension(R.styleable.box_layout_boxwideSize,1f);//dp
        gradient = typeArr.getBoolean(R.styleable.box_layout_gradient, false);
        // These defaults have zero alpha, so an unset gradient end is transparent.
        leftColor = typeArr.getColor(R.styleable.box_layout_leftColor, 0xffffff);
        rightColor = typeArr.getColor(R.styleable.box_layout_rightColor, 0xffffff);

        int topleft = (int) typeArr.getDimension(R.styleable.box_layout_topleft, 0f);
        int topright = (int) typeArr.getDimension(R.styleable.box_layout_topright, 0f);
        int bottomleft = (int) typeArr.getDimension(R.styleable.box_layout_bottomleft, 0f);
        int bottomright = (int) typeArr.getDimension(R.styleable.box_layout_bottomright, 0f);
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radius = new float[]{topleft, topleft, topright, topright, bottomright, bottomright, bottomleft,  bottomleft};
        // A width given in XML is already in pixels and used as is; only the 1f default goes
        // through AppUtils2.dpToPx.
        int strokeWidth2 = typeArr.hasValue(R.styleable.box_layout_boxwideSize) ? (int) strokeWidth : AppUtils2.dpToPx(context, strokeWidth);
        // The gradient branch sets neither corners nor stroke, so the gradient box is square and
        // borderless.
        if(gradient){
            int[] colors = new int[]{leftColor, rightColor};
            GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            setBackground(gradientDrawable1);
        }else {

            GradientDrawable gradientDrawable = new GradientDrawable();
            // Any non-zero corner attribute switches to per-corner radii, and corners left unset
            // are then square; otherwise every corner uses cornerRadius.
            if (topleft > 0 || topright > 0 || bottomleft > 0 || bottomright > 0) {
                gradientDrawable.setCornerRadii(radius);
            } else {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            gradientDrawable.setStroke(strokeWidth2, strokeColor);
            gradientDrawable.setColor(backgroundColor);
            setBackground(gradientDrawable);
        }

        // Recycled last, after every attribute has been read.
        typeArr.recycle();
    }

}
