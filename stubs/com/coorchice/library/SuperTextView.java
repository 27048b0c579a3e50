// Stand-in for SuperTextView (com.coorchice.library.SuperTextView), which Maven Central does not serve:
// a TextView on a shape background whose solid colour, stroke colour and stroke width the code sets.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The shape drawn behind the text: the background when it is a shape, else a new one. */
    private GradientDrawable shape() {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable shape = new GradientDrawable();
        setBackground(shape);
        return shape;
    }

    public SuperTextView setSolid(int color) {
        shape().setColor(color);
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        shape().setStroke(Math.round(strokeWidth), color);
        return this;
    }

    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        shape().setStroke(Math.round(width), strokeColor);
        return this;
    }
}
