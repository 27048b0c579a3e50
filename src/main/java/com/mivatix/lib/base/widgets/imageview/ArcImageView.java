package com.mivatix.lib.base.widgets.imageview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ArcImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds to the nearest pixel using the system density, not the view's context. For example, 1
     * dp at density 1.5 gives 1.5 + 0.5, which truncates to 2 px.
     */
    private static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int mArcHeight = dip2px(1);
    Path path = new Path();
    PaintFlagsDrawFilter paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    public void onDraw(Canvas canvas) {
        if (path == null || paintFlagsDrawFilter == null) {
            return;
        }

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight() - mArcHeight);
        // A quadratic curve reaches half of its control point's offset at the midpoint. The
        // ends are mArcHeight above the bottom and the control point is 2 * mArcHeight below
        // them, so the arc's lowest point touches the bottom and the arc is mArcHeight deep.
        // For example, 3 px at density 3.
        path.quadTo(getWidth() / 2, getHeight() + mArcHeight, getWidth(), getHeight() - mArcHeight);
        path.lineTo(getWidth(), 0);
        path.close();
        // The draw filter has to be set before super.onDraw so the image is drawn with
        // anti-aliasing and bitmap filtering.
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Clipping must come before super.onDraw, so the image pixels are confined to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
