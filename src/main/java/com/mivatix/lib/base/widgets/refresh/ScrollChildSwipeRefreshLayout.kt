package com.mivatix.lib.base.widgets.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 可灵活取得"上滑"权限的 SwipeRefreshLayout。
 * 当设置了 scrollUpChild 后，下拉刷新将由该 View 决定能否上滑，而非 SwipeRefreshLayout 的第一个子 View。
 */
class ScrollChildSwipeRefreshLayout : SwipeRefreshLayout {

    /** 决定能否上滑的子 View，为 null 时使用父类的判断 */
    var scrollUpChild: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * canScrollVertically(-1) asks whether the child can still scroll toward its top; while that
     * is true, the pull-to-refresh gesture is not started.
     */
    override fun canChildScrollUp(): Boolean {
        scrollUpChild?.let {
            return it.canScrollVertically(-1)
        }
        return super.canChildScrollUp()
    }
}
