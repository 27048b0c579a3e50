// Stand-in for ScaleRatingBar of SimpleRatingBar (com.willy.ratingbar), which Maven Central does not
// serve: the platform RatingBar, whose stars the user taps and whose getRating() the code reads.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
