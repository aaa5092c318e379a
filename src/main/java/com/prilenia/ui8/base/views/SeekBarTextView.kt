/*
 * Moves its own left margin so the text is centered over the seek bar's current progress point,
 * kept within the bar's padding. onMeasure keeps the width from the first measure pass, and
 * alignToProgress relies on that width. Each call replaces the layout params with a reused
 * RelativeLayout.LayoutParams.
 */
package com.prilenia.ui8.base.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that aligns to the seekbar
 */
class SeekBarTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)  {

    private var viewWidth: Int = 0
    private val marginParams: RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

    fun alignToProgress(seekBar: SeekBar?) {
        val text = text.toString()
        if (!TextUtils.isEmpty(text) && seekBar != null) {
            val width = paint.measureText(text)
            val sliderWidth = viewWidth - seekBar.paddingLeft - seekBar.paddingRight
            val maxLeft = (viewWidth - width - seekBar.paddingRight).toInt()
            // Example: viewWidth 500, padding 20 on each side, text width 40, progress 50 of 100:
            // sliderWidth is 460, 460*0.5-20 gives 210, plus 20 gives 230. maxLeft is 440, so 230
            // is kept.
            var left = (sliderWidth * (1.0 * seekBar.progress / seekBar.max).toFloat() - width / 2.0).toInt() + seekBar.paddingLeft

            if (left <= seekBar.paddingLeft) left = seekBar.paddingLeft
            else if (left >= maxLeft) left = maxLeft

            marginParams.setMargins(left, 0, 0, 0)
            layoutParams = marginParams
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first measured width is stored, so later size changes leave viewWidth
        // unchanged.
        if (viewWidth == 0)
            viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    }

}
