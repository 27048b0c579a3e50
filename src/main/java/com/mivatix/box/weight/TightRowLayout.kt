/*
 * Lays out at most two children side by side, each vertically centred in the content height.
 * Measuring handles the right child first with the full width, then gives the left child only what
 * remains, so the right child keeps its size and the left one shrinks. Layout places the left
 * child at the left padding and the right child directly after it. The layout-params overrides
 * make every child carry margin params, which both passes cast to.
 */
package com.mivatix.box.weight

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * ```
 * 这是一个自定义布局，它的作用是将其中的两个子视图（左边的 text 和右边的 result）在水平方向上紧密地排列在一起，
 * 并让每个子视图在自身区域内垂直居中
 *
 * 1、自适应测量： 重写 onMeasure，先测量右边的子视图，左边的子视图最多只能使用剩余宽度。
 * 宽度计算公式：总宽度=左宽度+右宽度+左边距+右边距
 * 2、布局： 左子视图从 paddingLeft 开始放置，右子视图紧挨着左子视图。
 * ```
 */
class TightRowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Children added without params get wrap_content in both directions and zero margins.
     */
    override fun generateDefaultLayoutParams(): MarginLayoutParams {
        return MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): MarginLayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateLayoutParams(p: LayoutParams?): MarginLayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取子view的数量
        val count = childCount
        // 如果大于两个 则抛出异常,不能支持多余两个元素的布局方式
        if (count > 2) {
            throw IllegalArgumentException("TightRowLayout can only have up to 2 child views")
        }


        // 获得测量模式和大小
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // 定义我们需要的总宽度和总高度
        var totalWidth = paddingLeft + paddingRight
        // totalHeight starts at 0 and gets the vertical padding only when resolved, so an empty
        // layout measures to its padding.
        var totalHeight = 0

        // 我们需要看看有没有子 View
        val leftChild = if (childCount > 0) getChildAt(0) else null

        val rightChild = if (childCount > 1) getChildAt(1) else null

        // === 测量右边的 Result ===
        if (rightChild != null) {
            // The cast holds because checkLayoutParams makes ViewGroup convert any non-margin
            // params when a child is added.
            val lp = rightChild.layoutParams as MarginLayoutParams

            // 计算子 View 的测量规格
            // 注意：这里我们传入 widthUsed = 0
            measureChildWithMargins(
                rightChild, widthMeasureSpec, 0, heightMeasureSpec, 0
            )

            // The right width, its margins and the padding are already in totalWidth before the
            // left child is measured, so the left child's space is derived from them.
            totalWidth += rightChild.measuredWidth + lp.leftMargin + lp.rightMargin
            totalHeight = maxOf(totalHeight, rightChild.measuredHeight + lp.topMargin + lp.bottomMargin)
        }


        // === 测量左边的 Text ===
        if (leftChild != null) {
            val lp = leftChild.layoutParams as MarginLayoutParams

            // 关键点：我们需要算出剩余空间。
            // 如果 Result 很宽，Text 可能就没地方了，应该允许 Text 挤压或者被 Ellipsize。
            val availableWidth = widthSize - totalWidth + paddingLeft + paddingRight

            // 生成限制条件：如果父布局是 Exactly，我们限制子 View 最大只能用剩余宽度
            val childWidthMode = if (widthMode == MeasureSpec.UNSPECIFIED) MeasureSpec.UNSPECIFIED else MeasureSpec.AT_MOST
            // With width 300, padding 10+10 and a right child 100 wide without margins,
            // availableWidth = 300 - 100 = 200; measureChildWithMargins then removes the padding,
            // leaving 180. A negative remainder is clamped to 0.
            val childWidthSpec = MeasureSpec.makeMeasureSpec(maxOf(0, availableWidth), childWidthMode)

            // measureChildWithMargins also removes the left child's own margins from the remaining
            // width, and the unchanged heightMeasureSpec lets both children be as tall as the
            // parent allows.
            measureChildWithMargins(leftChild, childWidthSpec, 0, heightMeasureSpec, 0)

            totalWidth += leftChild.measuredWidth + lp.leftMargin + lp.rightMargin
            // resolveSize below keeps the content size under AT_MOST unless it exceeds the limit
            // and takes the spec size under EXACTLY; content 250 in an exact 300 gives 300, with
            // the extra 50 left empty on the right.
            totalHeight = maxOf(totalHeight, leftChild.measuredHeight + lp.topMargin + lp.bottomMargin)
        }

        // 3. 设置自己的尺寸
        // 此时 totalWidth 是 Text + Result + Padding 的总和
        // totalHeight 是 子View中最高的，Padding 在这里另外加上
        setMeasuredDimension(
            resolveSize(totalWidth, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )


    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        // With no children there is nothing to place; measuring has already thrown if there are
        // more than two.
        if (count == 0) return

        // 我们已经知道大家有多宽了，现在要算怎么放
        // 获取自己的高度（用于垂直居中）
        val layoutHeight = b - t - paddingTop - paddingBottom

        // 1. 确定左边的起始点
        var currentLeft = paddingLeft

        val leftView = if (childCount > 0) getChildAt(0) else null

        val rightView = if (childCount > 1) getChildAt(1) else null

        // === 布局左边 Text ===
        if (leftView != null) {
            val lp = leftView.layoutParams as MarginLayoutParams

            // 计算左边的位置
            val childLeft = currentLeft + lp.leftMargin
            // 垂直居中：(布局高度 - 子View高度) / 2 + Padding + Margin
            val childTop = paddingTop + lp.topMargin + (layoutHeight - lp.topMargin - lp.bottomMargin - leftView.measuredHeight) / 2

            // Example: content height 100 and a child 40 tall with no vertical margins gives
            // childTop = paddingTop + 30; a child taller than the content height gets a negative
            // offset and overflows evenly above and below.
            leftView.layout(childLeft, childTop, childLeft + leftView.measuredWidth, childTop + leftView.measuredHeight)

            // currentLeft moves past the left child's right margin, so the right child starts
            // exactly after it.
            currentLeft = childLeft + leftView.measuredWidth + lp.rightMargin
        }


        // === 布局右边 Result ===
        if (rightView != null) {
            val lp = rightView.layoutParams as MarginLayoutParams

            val childLeft = currentLeft + lp.leftMargin
            val childTop = paddingTop + lp.topMargin + (layoutHeight - lp.topMargin - lp.bottomMargin - rightView.measuredHeight) / 2

            // Its x depends only on the left child's measured width and both sets of margins, not
            // on this layout's own width.
            rightView.layout(childLeft, childTop, childLeft + rightView.measuredWidth, childTop + rightView.measuredHeight)
        }

    }
}
