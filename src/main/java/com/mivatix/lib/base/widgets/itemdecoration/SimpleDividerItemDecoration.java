/*
 * Adds a bottom gap to every RecyclerView item, using the value ScreenUtils.dip2px returns for the
 * given spacing. When includeEdge is set, the item at adapter position 0 also gets the same gap
 * above it, so the list has equal space at its top edge and between items.
 */
package com.mivatix.lib.base.widgets.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.lib.base.utils.ScreenUtils;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    // 间隔尺寸
    private int spacing;
    // 是否距相框有间隔
    private boolean includeEdge;

    public SimpleDividerItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = ScreenUtils.dip2px(spacing);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This is -1 (RecyclerView.NO_POSITION) for a view that no longer has an adapter position,
        // so such a view only gets the bottom gap.
        int position = parent.getChildAdapterPosition(view);
        if (includeEdge) {
            if (position == 0) {
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        }
        outRect.bottom = spacing;
    }
}
