/*
 * Derives drawing geometry from a ShapeConfig. It returns the per-side space a shadow needs and
 * the eight-value corner radius array. ShapeDelegate and ShapePathHelper both call these methods,
 * so the background, the clip, the shadow and the stroke all use the same rectangle and corners.
 */
package com.mivatix.lib.base.widgets.shape;

public final class ShapeConfigKt {
    public static final float[] getShadowInsets(ShapeConfig config) {
        // With no positive shadow size, all four insets are zero, whatever the offsets are.
        if (config.getShadowSize() <= 0f) return new float[]{0f, 0f, 0f, 0f};
        final float baseInset = config.getShadowSize();
        final float offsetX = config.getShadowOffsetX();
        final float offsetY = config.getShadowOffsetY();
        // Each side gets the blur size plus the distance the shadow is pushed toward that side.
        // For example, size 8 with offsetX 4 and offsetY -2 gives left 8, top 10, right 12, bottom
        // 8.
        final float left = baseInset + Math.max(0f, -offsetX);
        final float top = baseInset + Math.max(0f, -offsetY);
        final float right = baseInset + Math.max(0f, offsetX);
        final float bottom = baseInset + Math.max(0f, offsetY);
        return new float[]{left, top, right, bottom};
    }

    public static final float[] toRadiusArray(ShapeConfig config) {
        // The values come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // which is the order GradientDrawable.setCornerRadii and Path.addRoundRect expect.
        return new float[]{
                radiusOrDefault(config, config.getLeftTopRadius()),
                radiusOrDefault(config, config.getLeftTopRadius()),
                radiusOrDefault(config, config.getRightTopRadius()),
                radiusOrDefault(config, config.getRightTopRadius()),
                radiusOrDefault(config, config.getRightBottomRadius()),
                radiusOrDefault(config, config.getRightBottomRadius()),
                radiusOrDefault(config, config.getLeftBottomRadius()),
                radiusOrDefault(config, config.getLeftBottomRadius())
        };
    }

    private static float radiusOrDefault(ShapeConfig config, float radius) {
        // A corner radius of 0 or less falls back to the shared radius. So while the shared radius
        // is positive, a single corner cannot be made square.
        return radius > 0f ? radius : config.getRadius();
    }
}
