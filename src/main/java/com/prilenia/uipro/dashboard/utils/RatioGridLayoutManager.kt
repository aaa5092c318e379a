/*
 * Fixes each child's size along the layout direction so that numberOfItems children fill the area
 * inside the padding, and can also make the children square. All three layout-params factories
 * take the params built by GridLayoutManager and pass them through applyRatio, so each child is
 * sized when its params are made. Sizes come from the manager's width, height and padding at that
 * moment.
 */
package com.prilenia.uipro.dashboard.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RatioGridLayoutManager(context: Context?, spanCount: Int = 2, orientation: Int = RecyclerView.HORIZONTAL,
                             reverseLayout: Boolean = false, private val numberOfItems: Int, private val isSquare: Boolean = false) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Float division, so numberOfItems of 3 gives about 0.333 rather than integer 0.
     */
    private val ratio = 1f / numberOfItems

    private fun availableWidth() = width - paddingRight - paddingLeft

    private fun availableHeight() = height - paddingTop - paddingBottom

    // Sizes each item so that numberOfItems of them fill the available space along the layout direction.
    private fun applyRatio(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val orientation = this.orientation
                when (orientation) {
                    HORIZONTAL -> {
                        // Margins are subtracted once per item before the space is split, for
                        // example width 1000, 4 items, margins 8 and 8: (1000 - 4 * 16) * 0.25 =
                        // 234.
                        val width = ((availableWidth() - (numberOfItems * (layoutParams.marginStart + layoutParams.marginEnd))) * ratio).toInt()
                        layoutParams.width = width
                        // The cross-axis size copies the main-axis size, overriding whatever width
                        // or height the params carried.
                        if (isSquare) {
                            layoutParams.height = width
                        }
                    }
                    VERTICAL -> {
                        // Same split as the horizontal case, using top and bottom margins against
                        // the height inside the padding.
                        val height = ((availableHeight() - (numberOfItems * (layoutParams.topMargin + layoutParams.bottomMargin))) * ratio).toInt()
                        layoutParams.height = height
                        if (isSquare) {
                            layoutParams.width = height
                        }
                    }
                }


        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val default = super.generateDefaultLayoutParams()
        return applyRatio(default)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val default = super.generateLayoutParams(c, attrs)
        return applyRatio(default)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val default = super.generateLayoutParams(lp)
        return applyRatio(default)
    }
}
