/*
 * Draws a row of dots that tracks which page of a grid RecyclerView is in view.
 * attachToRecyclerView has to run first, because every count is read from the list's adapter.
 * attachToRecyclerView and setGridSize record the grid shape, rebuild the dots and select the
 * first one. Snap events come in through onItemSnapped, which turns an adapter position into a
 * column step and passes it to moveSelection. AdapterDataObserver rebuilds the dots when a change
 * in the adapter's size changes the dot count, and selectedPosition holds the index of the dot
 * currently painted as selected.
 */
package com.prilenia.uipro.dashboard.sections.utils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.prilenia.R

class DashboardCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes are in pixels and come from the attributes; -1 is the fallback, which as a layout
     * width or height equals MATCH_PARENT.
     */
    private var itemWidth = -1
    private var itemHeight = -1
    private var itemMargin = -1

    @DrawableRes
    private var unselectedDrawable = 0

    @DrawableRes
    private var selectedDrawable = 0

    /**
     * Caps how many dots are created; moveSelection folds any later step onto the last two dots.
     */
    private var maxIndicators = Int.MAX_VALUE
    /**
     * Index of the highlighted child view, or -1 before any selection; createIndicatorViews reads
     * it to paint the rebuilt dots.
     */
    private var selectedPosition = -1
    /**
     * Equals rows * columns once setGridSize runs; an adapter with no more items than this gets no
     * dots at all.
     */
    private var pageItemCount = 1

    private var columns = 1
    private var rows = 1

    /**
     * lateinit, so any getItemCount call before attachToRecyclerView throws.
     */
    private lateinit var recyclerView: RecyclerView

    private fun createIndicatorViews() {
        val itemCount = getItemCount()

        // Rebuilds from scratch, so old dots are dropped and the new count is the smaller of the
        // page steps and maxIndicators.
        removeAllViews()

        for (index in 0 until minOf(itemCount, maxIndicators)) {
            val view = View(context)
            val layoutParam = generateDefaultLayoutParams()
            layoutParam.width = itemWidth
            layoutParam.height = itemHeight
            layoutParam.rightMargin = itemMargin
            layoutParam.leftMargin = itemMargin
            // Only the dot whose index equals selectedPosition gets the selected drawable; with
            // -1, no dot matches.
            view.setBackgroundResource(
                when (selectedPosition) {
                    index -> selectedDrawable
                    else -> unselectedDrawable
                }
            )
            addView(view, layoutParam)
        }
    }

    // Number of indicator positions: one per column step, minus the columns already visible on the first page
    private fun getItemCount(): Int {
        val items = recyclerView.adapter?.itemCount ?: 0
        return if (items > pageItemCount) {
            // Example with 2 rows and 3 columns: 12 items give 12 / 3 - 1 = 3, 10 items give 10 /
            // 3 - 1 + 1 = 3 because the partial last column adds a step, and 6 items (one page)
            // give 0.
            if (items.toFloat() % columns == 0f) {
                items / columns - (rows - 1)
            } else {
                items / columns - (rows - 1) + 1
            }
        } else {
            0
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the defaults stay: -1 sizes and 0 drawables, and a background
        // resource of 0 clears the background.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashboardCircleIndicator)
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.DashboardCircleIndicator_dasics_width, -1)
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.DashboardCircleIndicator_dasics_height, -1)
        itemMargin = typedArray.getDimensionPixelSize(R.styleable.DashboardCircleIndicator_dasics_margin, -1)
        selectedDrawable = typedArray.getResourceId(
            R.styleable.DashboardCircleIndicator_dasics_selectedDrawable,
            com.homeautomation.signature.R.drawable.dashboard_section_indicator_selected
        )
        unselectedDrawable = typedArray.getResourceId(
            R.styleable.DashboardCircleIndicator_dasics_unselectedDrawable,
            com.homeautomation.signature.R.drawable.dashboard_section_indicator_unselected
        )
        maxIndicators = typedArray.getInteger(R.styleable.DashboardCircleIndicator_dasics_max, Int.MAX_VALUE)

        typedArray.recycle()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView, snapHelper: SnapHelper, rows: Int, columns: Int) {
        this.recyclerView = recyclerView
        // Stores the list before setGridSize counts items from its adapter.
        setGridSize(rows, columns)
    }

    fun setGridSize(rows: Int, columns: Int) {
        this.rows = rows
        this.columns = columns
        pageItemCount = rows * columns
        createIndicatorViews()
        // Builds first, then selects dot 0; if selectedPosition is already 0, moveSelection
        // returns early because the rebuilt dots already show it.
        moveSelection(0)
    }

    private fun moveSelection(index: Int) {
        // Compared with the raw index, not the capped position, so repeating the same index does
        // nothing.
        if (selectedPosition == index) return

        val itemCount = getItemCount()
        // When indicators are capped, keep the selection on the last two visible dots
        val position = when {
            // Example with maxIndicators 5 and 8 steps: indexes 0 to 3 map to themselves, 4 to 6
            // map to dot 3, and the last index 7 maps to dot 4.
            maxIndicators < getItemCount() && index >= maxIndicators - 1 -> {
                maxIndicators - if (index == itemCount - 1) {
                    1
                } else {
                    2
                }
            }
            else -> index
        }

        val unselectedIndicator = this.getChildAt(selectedPosition)
        // getChildAt returns null for -1 or for an index past the current dots, so both lookups
        // are guarded.
        if (selectedPosition >= 0 && unselectedIndicator != null) {
            unselectedIndicator.setBackgroundResource(unselectedDrawable)
        }

        val selectedIndicator = this.getChildAt(position)
        if (selectedIndicator != null)
            selectedIndicator.setBackgroundResource(selectedDrawable)

        selectedPosition = position
    }

    val adapterDataObserver = AdapterDataObserver()
    inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()

            // Skips the rebuild when the dot count is unchanged, so the current selection survives
            // edits that keep the count.
            if (minOf(getItemCount(), maxIndicators) == childCount) {
                return
            }

            // Reset before the rebuild so that dot 0 is drawn as selected.
            selectedPosition = 0
            createIndicatorViews()
        }

        // Each range callback reruns the same count check through onChanged.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            onChanged()
        }
    }

    /**
     * Divides an adapter position by columns to get a column step, then clamps it to the last
     * step; with 3 columns, position 7 gives 2, and it becomes 1 if getItemCount is 2.
     */
    val onItemSnapped: (position: Int) -> Unit = { position ->
        val adaptedPosition = position / columns
        val size = getItemCount()
        val index = if (adaptedPosition >= size) {
            size - 1
        } else {
            adaptedPosition
        }

        moveSelection(index)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Runs after the field initializers above, so the attribute values overwrite their
        // defaults.
        readAttributes(context, attrs)
    }
}
