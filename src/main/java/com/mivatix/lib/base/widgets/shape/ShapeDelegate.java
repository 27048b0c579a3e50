/*
 * Gives a View a configurable rounded background with stroke, gradient, ripple and shadow. It
 * keeps separate enabled and disabled ShapeConfigs and picks one by View.isEnabled each time.
 * refresh rebuilds the background from that config and widens the view's padding by the shadow
 * insets. dispatchDraw and draw hand the clip, stroke and shadow to ShapePathHelper. Nothing here
 * reacts to setEnabled, so the background only switches state when refresh runs.
 */
package com.mivatix.lib.base.widgets.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShapeDelegate {
    private final View view;
    private final ShapeConfig enableConfig;
    private final ShapeConfig disableConfig;
    /**
     * A single GradientDrawable is reused and mutated on every refresh, and all backgrounds this
     * delegate sets wrap it.
     */
    private final GradientDrawable drawable;
    private final ShapePathHelper pathHelper;
    private RippleDrawable rippleDrawable;
    /**
     * Holds the view's padding before the shadow insets were added. It is null while no shadow
     * padding is applied.
     */
    private int[] originPadding;
    /**
     * Holds the padding read back right after the last shadow background was set. refresh uses it
     * to tell whether someone else has changed the padding since.
     */
    private int[] appliedPadding;

    public ShapeDelegate(View view) {
        this.view = view;
        this.enableConfig = new ShapeConfig();
        this.disableConfig = new ShapeConfig();
        this.drawable = new GradientDrawable();
        this.pathHelper = new ShapePathHelper(view);
    }

    public final ShapeConfig getEnableConfig$xssdk_release() {
        return this.enableConfig;
    }

    public final ShapeConfig getDisableConfig$xssdk_release() {
        return this.disableConfig;
    }

    private final ShapeConfig currentConfig() {
        return this.view.isEnabled() ? this.enableConfig : this.disableConfig;
    }

    private final void updateDrawable(GradientDrawable drawable, ShapeConfig config) {
        // RECTANGLE is the only shape that uses the corner radii.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(ShapeConfigKt.toRadiusArray(config));
        drawable.setColor(config.getSolidColor());
        // The stroke width is truncated to whole pixels here. ShapePathHelper.drawStroke uses the
        // float value.
        drawable.setStroke((int)config.getStrokeWidth(), config.getStrokeColor(), config.getDashWidth(), config.getDashGap());
        int[] gradientColors = config.getGradientColors();
        // When gradient colors are set, they replace the solid fill color applied above.
        if (gradientColors != null) {
            drawable.setColors(gradientColors);
            drawable.setOrientation(config.getOrientation());
        }
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        ShapeAttrs shapeAttrs = ShapeAttrs.INSTANCE;
        shapeAttrs.parse(context, attrs, this.enableConfig);
        // This must follow parse, because parseDisable copies the freshly parsed enabled config.
        shapeAttrs.parseDisable(context, attrs, this.disableConfig, this.enableConfig);
        this.refresh();
    }

    public final void refresh() {
        ShapeConfig config = this.currentConfig();
        this.updateDrawable(this.drawable, config);
        float[] shadowInsets = ShapeConfigKt.getShadowInsets(config);
        int[] currentPadding = new int[]{this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), this.view.getPaddingBottom()};
        Drawable background;
        if (config.getShadowSize() > 0f) {
            // The view's own padding is captured again only when it differs from the padding this
            // delegate left on the view, so repeated refreshes do not stack shadow insets. It is
            // restored when the shadow size drops to zero.
            if (this.originPadding == null || !Arrays.equals(currentPadding, this.appliedPadding)) {
                this.originPadding = currentPadding;
            }
            int[] originPadding = this.originPadding;
            // For example, an original left padding of 10 with a left shadow inset of 12 gives 22,
            // so the content stays clear of the shadow area.
            this.view.setPadding(originPadding[0] + (int)shadowInsets[0], originPadding[1] + (int)shadowInsets[1], originPadding[2] + (int)shadowInsets[2], originPadding[3] + (int)shadowInsets[3]);
            // The inset shrinks the shape so the shadow drawn around it in draw stays inside the
            // view's bounds.
            background = new InsetDrawable(this.drawable, (int)shadowInsets[0], (int)shadowInsets[1], (int)shadowInsets[2], (int)shadowInsets[3]);
        } else {
            if (this.originPadding != null) {
                int[] originPadding = this.originPadding;
                // The original padding is restored only if the padding still equals what this
                // delegate applied. Otherwise the later change is kept.
                if (Arrays.equals(currentPadding, this.appliedPadding)) {
                    this.view.setPadding(originPadding[0], originPadding[1], originPadding[2], originPadding[3]);
                }
                this.originPadding = null;
                this.appliedPadding = null;
            }

            background = this.drawable;
        }

        // A disabled view never gets a ripple, even when the disabled config inherited a ripple
        // color.
        if (config.getRippleColor() != null && this.view.isEnabled()) {
            Integer rippleColor = config.getRippleColor();
            ColorStateList colorStateList = ColorStateList.valueOf(rippleColor);
            // Passing the background as the mask limits the ripple to the shape's painted area.
            RippleDrawable ripple = new RippleDrawable(colorStateList, background, background);
            this.rippleDrawable = ripple;
            this.view.setBackground(ripple);
        } else {
            this.view.setBackground(background);
        }
        if (this.originPadding != null) {
            // setBackground replaces the padding with the inset background's, so the padding the
            // view has now is what the next refresh compares against.
            this.appliedPadding = new int[]{this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), this.view.getPaddingBottom()};
        }

        this.view.invalidate();
    }

    /**
     * Clips the children to the rounded shape while the view draws them. The stroke is drawn after
     * restore so it is not clipped and sits on top of the children.
     */
    public final void dispatchDraw(Canvas canvas, Function0<Unit> superDraw) {
        canvas.save();
        this.pathHelper.clip(canvas, this.currentConfig());
        superDraw.invoke();
        canvas.restore();
        this.pathHelper.drawStroke(canvas, this.currentConfig());
    }

    /**
     * The shadow is painted directly onto the given canvas. Whether it ends up under or over the
     * background depends on where the host view calls this.
     */
    public final void draw(Canvas canvas) {
        this.pathHelper.drawShadow(canvas, this.currentConfig());
    }

    /**
     * Only the enabled config is changed. The disabled config was copied once in
     * ShapeAttrs.parseDisable and does not follow these edits.
     */
    public final void updateShape(Function1<? super ShapeConfig, Unit> block) {
        block.invoke(this.enableConfig);
        this.refresh();
    }

    public final void updateDisableShape(Function1<? super ShapeConfig, Unit> block) {
        block.invoke(this.disableConfig);
        this.refresh();
    }
}
