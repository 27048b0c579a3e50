/*
 * Gives a ConstraintLayout configurable rounded corners, shadow, fill and stroke by handing each
 * of them to a ShapeDelegate bound to this view. The constructor reads the XML attributes through
 * the delegate. Drawing goes through the delegate in both draw and dispatchDraw. Each setter turns
 * dp lengths into pixels and changes the delegate's shape inside an updateShape lambda, so layouts
 * and code change the same shape state.
 */
package com.mivatix.lib.base.widgets.shape

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Property initializers run before the init block below, so the delegate already exists when
     * initAttrs is called.
     */
    private val shapeDelegate = ShapeDelegate(this)

    init {
        shapeDelegate.initAttrs(context, attrs)
    }

    /**
     * Turns dp into pixels using the screen density; at density 2.0, 8 dp becomes 16 px.
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    override fun dispatchDraw(canvas: Canvas) {
        // Child drawing is passed in as a lambda, so the delegate decides when the children are
        // painted.
        shapeDelegate.dispatchDraw(canvas) { super.dispatchDraw(canvas) }
    }

    override fun draw(canvas: Canvas) {
        // The delegate paints onto the canvas before super.draw, so the view's own background and
        // content are drawn over it.
        shapeDelegate.draw(canvas)
        super.draw(canvas)
    }

    override fun setEnabled(enabled: Boolean) {
        // Super runs first so the new enabled state is already set when the delegate refreshes.
        super.setEnabled(enabled)
        shapeDelegate.refresh()
    }

    /**
     * 设置圆角
     * @param leftTopDp 左上圆角
     * @param rightTopDp 右上圆角
     * @param rightBottomDp 右下圆角
     * @param leftBottomDp 左下圆角
     */
    fun setRadius(
        leftTopDp: Float, rightTopDp: Float, rightBottomDp: Float, leftBottomDp: Float
    ) {
        // All four corners change in one updateShape call, each converted from dp separately.
        shapeDelegate.updateShape { it.apply {
            leftTopRadius = dp(leftTopDp)
            rightTopRadius = dp(rightTopDp)
            rightBottomRadius = dp(rightBottomDp)
            leftBottomRadius = dp(leftBottomDp)
        } }
    }

    /**
     * 设置阴影
     * @param sizeDp 阴影大小
     * @param color 阴影颜色
     * @param offsetXDp x偏移
     * @param offsetYDp y偏移
     */
    fun setShadow(
        sizeDp: Float, @ColorInt color: Int, offsetXDp: Float = 0f, offsetYDp: Float = 0f
    ) {
        shapeDelegate.updateShape { it.apply {
            shadowSize = dp(sizeDp)
            // The colour is stored as given; only the size and offsets are converted from dp.
            shadowColor = color
            shadowOffsetX = dp(offsetXDp)
            shadowOffsetY = dp(offsetYDp)
        } }

    }

    /**
     * 设置背景色
     * @param solidColor 背景色
     */
    fun setSolidColor(@ColorInt solidColor: Int) {
        shapeDelegate.updateShape { it.apply {
            this.solidColor = solidColor
        } }

    }

    /**
     * 设置空心颜色
     * @param strokeColor 空心颜色
     */
    fun setStrokeColor(@ColorInt strokeColor: Int) {
        shapeDelegate.updateShape { it.apply {
            this.strokeColor = strokeColor
        } }

    }

    /**
     * 设置空心大小
     * @param strokeWidthDp 空心大小
     */
    fun setStrokeWidth(strokeWidthDp: Float) {
        shapeDelegate.updateShape { it.apply {
            this.strokeWidth = dp(strokeWidthDp)
        } }

    }

    /**
     * 设置圆角
     * @param radiusDp 圆角大小
     */
    fun setRadius(radiusDp: Float) {
        shapeDelegate.updateShape { it.apply {
            // Sets one radius value from a single dp size, unlike the four-corner overload above.
            radius = dp(radiusDp)
        } }

    }
}
