/*
 * Draws a text run at its own font size, moved right by a start margin and up by a bottom margin,
 * with spare room left after it. getSize and draw both work on a copy of the host paint set to
 * fontSizePx, so the measured width and the drawn glyphs match.
 */
package com.mivatix.box.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TextMarginSpan extends ReplacementSpan {
    private int fontSizePx;
    private int bottomMargin;
    private int marginStart;
    private int marginEnd;

    public TextMarginSpan(int fontSizePx, int bottomMargin, int marginStart, int marginEnd) {
        this.fontSizePx = fontSizePx;
        this.bottomMargin = bottomMargin;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public TextMarginSpan(int fontSizePx, int bottomMargin, int marginStart) {
        this(fontSizePx, bottomMargin, marginStart, 0);
    }

    public TextMarginSpan(int fontSizePx, int bottomMargin) {
        this(fontSizePx, bottomMargin, 0);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        return paint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence meetTitle = text.subSequence(start, end);
        TextPaint meetTitlePaint = getCustomTextPaint(paint);
        int meetTitleWidth = (int) meetTitlePaint.measureText(meetTitle.toString());
        return meetTitleWidth + marginStart + marginEnd;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence meetTitle = text.subSequence(start, end);
        TextPaint meetTitlePaint = getCustomTextPaint(paint);
        // y is the baseline, so subtracting bottomMargin raises the text. marginEnd is never drawn
        // here; it only adds to the space getSize reports.
        canvas.drawText(meetTitle.toString(), x + marginStart, y - bottomMargin, meetTitlePaint);
    }
}
