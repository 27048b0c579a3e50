// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which Maven
// Central does not serve. The pulling is done by the served 2.x kernel (io.github.scwang90:
// refresh-layout-kernel 3.0.0-alpha, the AndroidX build, package com.scwang.smart.refresh.layout),
// held inside and given this layout's children, with progress spinners as header and footer. It is
// held, not extended, because Kotlin lambdas would take the 2.x listener overloads.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout kernel;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        kernel = new com.scwang.smart.refresh.layout.SmartRefreshLayout(context);
        kernel.setRefreshHeader(new RefreshHeaderWrapper(new ProgressBar(context)));
        ProgressBar footer = new ProgressBar(context);
        kernel.setRefreshFooter(new RefreshFooterWrapper(footer) {
            @Override
            public boolean setNoMoreData(boolean noMoreData) {
                // after the last page the footer shows nothing and the kernel loads no more
                footer.setVisibility(noMoreData ? INVISIBLE : VISIBLE);
                return true;
            }
        });
        super.addView(kernel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The children (from the layout XML) go into the kernel, which scrolls them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        kernel.addView(child, params);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        kernel.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        kernel.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    public RefreshLayout finishRefresh() {
        kernel.finishRefresh();
        return this;
    }

    public RefreshLayout finishLoadMore() {
        kernel.finishLoadMore();
        return this;
    }

    public RefreshLayout closeHeaderOrFooter() {
        kernel.closeHeaderOrFooter();
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        kernel.setNoMoreData(noMoreData);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        kernel.setEnableRefresh(enabled);
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        kernel.setEnableLoadMore(enabled);
        return this;
    }
}
