/*
 * An ImageSpan that draws its image centred on the middle of the text line rather than on the
 * baseline. It can also leave a blank right margin after the image. getSize widens the span by
 * that margin, while draw places the image at the start of the span.
 */
package com.mivatix.sdk.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Extra horizontal space in pixels that the span reserves after the image.
     */
    int rightMargin;

    public CenteredImageSpan(@NonNull Drawable drawable, int rightMargin) {
        super(drawable);
        this.rightMargin = rightMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // Example: with ascent -20, descent 5 and baseline y 100, the line middle is (80 + 105) /
        // 2 = 92 in integer maths. A drawable whose bounds bottom is 20 is then drawn from 82.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // save and restore keep the translate from shifting later drawing on the shared canvas.
        canvas.save();
        // Center the drawable vertically on the text line
        canvas.translate(x, ((fm.ascent + y) + (fm.descent + y)) / 2 - (b.getBounds().bottom / 2));
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // An image 40 wide with a margin of 8 takes 48 pixels of advance.
        return super.getSize(paint, text, start, end, fm) + this.rightMargin;
    }

    public CenteredImageSpan(Context context, int resourceId) {
        this(context, resourceId, 0);
    }

    public CenteredImageSpan(Context context, int resourceId, int rightMargin) {
        super(context, resourceId);
        this.rightMargin = rightMargin;
    }
}
