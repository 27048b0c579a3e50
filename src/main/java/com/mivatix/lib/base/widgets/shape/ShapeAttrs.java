/*
 * Reads the ShapeView XML attributes into ShapeConfig objects. parse fills the enabled-state
 * config and uses transparent, 0 or false for any attribute the layout leaves out. parseDisable
 * builds the disabled-state config on top of a copy of the enabled one and overrides only the
 * disable attributes that are present. For that reason parse must run on the enabled config first,
 * which is the order ShapeDelegate.initAttrs uses.
 */
package com.mivatix.lib.base.widgets.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.mivatix.sdk.app.R;

public final class ShapeAttrs {
    /**
     * The class has no fields, so this single shared instance carries no state between calls.
     */
    public static final ShapeAttrs INSTANCE = new ShapeAttrs();

    private ShapeAttrs() {
    }

    /**
     * Shadow color, size and offsets are not among the copied fields, so the destination keeps
     * whatever shadow values it already holds.
     */
    private void copy(ShapeConfig src, ShapeConfig dst) {
        dst.setSolidColor(src.getSolidColor());
        dst.setStrokeWidth(src.getStrokeWidth());
        dst.setStrokeColor(src.getStrokeColor());
        dst.setDashWidth(src.getDashWidth());
        dst.setDashGap(src.getDashGap());
        dst.setRadius(src.getRadius());
        dst.setLeftTopRadius(src.getLeftTopRadius());
        dst.setRightTopRadius(src.getRightTopRadius());
        dst.setLeftBottomRadius(src.getLeftBottomRadius());
        dst.setRightBottomRadius(src.getRightBottomRadius());
        dst.setClipChildren(src.getClipChildren());
        dst.setRippleColor(src.getRippleColor());
        dst.setGradientColors(src.getGradientColors());
        dst.setOrientation(src.getOrientation());
    }

    public final void parse(Context context, AttributeSet attrs, ShapeConfig config) {
        // Every TypedArray obtained here is recycled at the end of the method and must not be read
        // after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);

        config.setSolidColor(typedArray.getColor(R.styleable.ShapeView_shape_solidColor, Color.TRANSPARENT));
        config.setStrokeWidth(typedArray.getDimension(R.styleable.ShapeView_shape_strokeWidth, 0f));
        config.setStrokeColor(typedArray.getColor(R.styleable.ShapeView_shape_strokeColor, Color.TRANSPARENT));
        config.setDashWidth(typedArray.getDimension(R.styleable.ShapeView_shape_dashWidth, 0f));
        config.setDashGap(typedArray.getDimension(R.styleable.ShapeView_shape_dashGap, 0f));
        config.setRadius(typedArray.getDimension(R.styleable.ShapeView_shape_radius, 0f));
        config.setLeftTopRadius(typedArray.getDimension(R.styleable.ShapeView_shape_leftTopRadius, 0f));
        config.setRightTopRadius(typedArray.getDimension(R.styleable.ShapeView_shape_rightTopRadius, 0f));
        config.setLeftBottomRadius(typedArray.getDimension(R.styleable.ShapeView_shape_leftBottomRadius, 0f));
        config.setRightBottomRadius(typedArray.getDimension(R.styleable.ShapeView_shape_rightBottomRadius, 0f));
        config.setClipChildren(typedArray.getBoolean(R.styleable.ShapeView_shape_clipChildren, false));
        // When the attribute is absent the ripple color stays null and ShapeDelegate.refresh
        // installs no RippleDrawable. An explicitly transparent color is still non-null and does
        // produce a ripple.
        config.setRippleColor(typedArray.hasValue(R.styleable.ShapeView_shape_rippleColor)
                ? typedArray.getColor(R.styleable.ShapeView_shape_rippleColor, Color.TRANSPARENT)
                : null);
        config.setShadowColor(typedArray.getColor(R.styleable.ShapeView_shape_shadowColor, 0));
        config.setShadowSize(typedArray.getDimension(R.styleable.ShapeView_shape_shadowSize, 0f));
        config.setShadowOffsetX(typedArray.getDimension(R.styleable.ShapeView_shape_shadowOffsetX, 0f));
        config.setShadowOffsetY(typedArray.getDimension(R.styleable.ShapeView_shape_shadowOffsetY, 0f));

        // 渐变色支持：shape_gradientColors（数组资源）/ colorStart+colorEnd（两色渐变）
        if (typedArray.hasValue(R.styleable.ShapeView_shape_gradientColors)) {
            // getResourceId returns 0 when the attribute is not a resource reference, for example
            // an inline color. In that case no gradient is set.
            int resId = typedArray.getResourceId(R.styleable.ShapeView_shape_gradientColors, 0);
            if (resId != 0) {
                config.setGradientColors(context.getResources().getIntArray(resId));
            }
        } else if (typedArray.hasValue(R.styleable.ShapeView_shape_gradientColorStart)
                && typedArray.hasValue(R.styleable.ShapeView_shape_gradientColorEnd)) {
            config.setGradientColors(new int[]{
                    typedArray.getColor(R.styleable.ShapeView_shape_gradientColorStart, Color.TRANSPARENT),
                    typedArray.getColor(R.styleable.ShapeView_shape_gradientColorEnd, Color.TRANSPARENT)
            });
        }

        // The integer attribute maps to an orientation. For example, 3 gives BOTTOM_TOP, while 0,
        // an absent attribute or any unknown value falls back to LEFT_RIGHT.
        config.setOrientation(
                switch (typedArray.getInt(R.styleable.ShapeView_shape_gradientOrientation, 0)) {
                    case 1 -> GradientDrawable.Orientation.TOP_BOTTOM;
                    case 2 -> GradientDrawable.Orientation.RIGHT_LEFT;
                    case 3 -> GradientDrawable.Orientation.BOTTOM_TOP;
                    case 4 -> GradientDrawable.Orientation.TR_BL;
                    case 5 -> GradientDrawable.Orientation.BR_TL;
                    case 6 -> GradientDrawable.Orientation.BL_TR;
                    case 7 -> GradientDrawable.Orientation.TL_BR;
                    default -> GradientDrawable.Orientation.LEFT_RIGHT;
                }
        );

        typedArray.recycle();
    }

    /**
     * Copying first lets every disable attribute the layout omits inherit the enabled value. For
     * example, if only shape_disableSolidColor is set, the disabled view changes its fill but
     * keeps the enabled stroke and radii. Ripple, gradient, dash and clipChildren are always
     * inherited, because no disable attribute exists for them here.
     */
    public final void parseDisable(Context context, AttributeSet attrs, ShapeConfig disableConfig, ShapeConfig enableConfig) {
        copy(enableConfig, disableConfig);
        // A fresh TypedArray is obtained because parse has already recycled its own.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);

        // Each override is guarded by hasValue, so the fallback argument passed to getColor or
        // getDimension only restates the inherited value.
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableSolidColor))
            disableConfig.setSolidColor(typedArray.getColor(
                    R.styleable.ShapeView_shape_disableSolidColor,
                    disableConfig.getSolidColor()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableStrokeColor))
            disableConfig.setStrokeColor(typedArray.getColor(
                    R.styleable.ShapeView_shape_disableStrokeColor,
                    disableConfig.getStrokeColor()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableStrokeWidth))
            disableConfig.setStrokeWidth(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableStrokeWidth,
                    disableConfig.getStrokeWidth()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableRadius))
            disableConfig.setRadius(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableRadius,
                    disableConfig.getRadius()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableLeftTopRadius))
            disableConfig.setLeftTopRadius(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableLeftTopRadius,
                    disableConfig.getLeftTopRadius()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableRightTopRadius))
            disableConfig.setRightTopRadius(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableRightTopRadius,
                    disableConfig.getRightTopRadius()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableLeftBottomRadius))
            disableConfig.setLeftBottomRadius(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableLeftBottomRadius,
                    disableConfig.getLeftBottomRadius()));
        if (typedArray.hasValue(R.styleable.ShapeView_shape_disableRightBottomRadius))
            disableConfig.setRightBottomRadius(typedArray.getDimension(
                    R.styleable.ShapeView_shape_disableRightBottomRadius,
                    disableConfig.getRightBottomRadius()));

        typedArray.recycle();
    }
}
