/*
 * Draws the clip, shadow and stroke of a ShapeDelegate view as one rounded rectangle, inset from
 * the view's bounds by the shadow insets. All three methods share a single Path and RectF and
 * reset them before each use, so calls must not overlap.
 */
package com.mivatix.lib.base.widgets.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class ShapePathHelper {
    private final View view;
    private final Path path;
    private final RectF rect;
    /**
     * The paint used to draw the stroke.
     */
    private final Paint paint;
    /**
     * The filled paint that carries the shadow layer.
     */
    private final Paint shadowPaint;

    public ShapePathHelper(View view) {
        this.view = view;
        this.path = new Path();
        this.rect = new RectF();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        this.paint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.shadowPaint = paint;
    }

    public final void clip(Canvas canvas, ShapeConfig config) {
        // Clipping happens only when clipChildren is set. Otherwise children may draw over the
        // rounded corners.
        if (config.getClipChildren()) {
            float[] shadowInsets = ShapeConfigKt.getShadowInsets(config);
            // The rectangle matches the area of the inset background, so children are cut to the
            // visible shape.
            this.rect.set(shadowInsets[0], shadowInsets[1], this.view.getWidth() - shadowInsets[2], this.view.getHeight() - shadowInsets[3]);
            this.path.reset();
            this.path.addRoundRect(this.rect, ShapeConfigKt.toRadiusArray(config), Path.Direction.CW);
            canvas.clipPath(this.path);
        }
    }

    public final void drawShadow(Canvas canvas, ShapeConfig config) {
        if (config.getShadowSize() > 0f) {
            // setShadowLayer on shapes needs software rendering on older hardware-accelerated
            // canvases.
            if (this.view.getLayerType() != View.LAYER_TYPE_SOFTWARE) {
                this.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            float[] shadowInsets = ShapeConfigKt.getShadowInsets(config);
            // The shadow's color comes from setShadowLayer, not from this fill.
            this.shadowPaint.setColor(Color.WHITE);
            this.shadowPaint.setShadowLayer(config.getShadowSize(), config.getShadowOffsetX(), config.getShadowOffsetY(), config.getShadowColor());
            // The rectangle is the same one the background occupies, so the blur and offset spread
            // into the inset margin around it.
            this.rect.set(shadowInsets[0], shadowInsets[1], this.view.getWidth() - shadowInsets[2], this.view.getHeight() - shadowInsets[3]);
            this.path.reset();
            this.path.addRoundRect(this.rect, ShapeConfigKt.toRadiusArray(config), Path.Direction.CW);
            canvas.drawPath(this.path, this.shadowPaint);
        }
    }

    public final void drawStroke(Canvas canvas, ShapeConfig config) {
        // A stroke width of 0 or less draws nothing.
        if (config.getStrokeWidth() <= 0f) return;

        float[] shadowInsets = ShapeConfigKt.getShadowInsets(config);
        // The stroke is centered on the path, so the path is pulled in by half the width. For
        // example, a stroke of 4 on a 100 px wide view with no shadow gives a rectangle from 2 to
        // 98, and the outer edge of the stroke lands exactly on the bounds.
        float strokeHalf = config.getStrokeWidth() / 2;
        rect.set(
                shadowInsets[0] + strokeHalf,
                shadowInsets[1] + strokeHalf,
                view.getWidth() - shadowInsets[2] - strokeHalf,
                view.getHeight() - shadowInsets[3] - strokeHalf
        );
        path.reset();
        path.addRoundRect(rect, ShapeConfigKt.toRadiusArray(config), Path.Direction.CW);
        paint.setStrokeWidth(config.getStrokeWidth());
        paint.setColor(config.getStrokeColor());
        canvas.drawPath(path, paint);
    }
}
