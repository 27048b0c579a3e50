// Stand-in for com.rd.PageIndicatorView (com.romandanylyk:pageindicatorview is not on Maven Central):
// a plain view; callers only invalidate it.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }
}
