package com.mivatix.box.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 去掉字体内边距和最后一行下方行距的 TextView，使文字上下贴齐控件边界
 */
class ExcludeInnerLineSpaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The layout adds the line spacing below the last line too; it is cut off unless the
        // height is fixed.
        val layout = layout ?: return
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || layout.lineCount == 0) return
        val last = layout.lineCount - 1
        val extra = layout.getLineBottom(last) - (layout.getLineBaseline(last) + layout.paint.fontMetricsInt.descent)
        if (extra > 0) setMeasuredDimension(measuredWidth, measuredHeight - extra)
    }
}
