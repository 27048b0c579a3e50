/*
 * Gives a RecyclerView a shape delegate that reads its XML attributes at construction and wraps
 * child drawing. Of the shape setters, only the stroke colour can be changed from code.
 */
package com.mivatix.lib.base.widgets.shape

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class ShapeRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val shapeDelegate = ShapeDelegate(this)

    init {
        shapeDelegate.initAttrs(context, attrs)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Only dispatchDraw is routed through the delegate here; draw and setEnabled keep the
        // RecyclerView behaviour.
        shapeDelegate.dispatchDraw(canvas) { super.dispatchDraw(canvas) }
    }

    /**
     * 设置空心颜色
     * @param strokeColor 空心颜色
     */
    fun setStrokeColor(@ColorInt strokeColor: Int) {
        shapeDelegate.updateShape { it.apply {
            // Colours need no dp conversion, so the value goes straight into the shape.
            this.strokeColor = strokeColor
        } }

    }
}
