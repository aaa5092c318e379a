/*
 * Arranges dashboard elements in a grid whose cell size comes from the view's width and the screen
 * space below its top edge. setElements stores the dimensions and items, then computes cells and
 * lays out. If the view is not measured yet, the cell size stays zero and layout waits for the
 * first sized global layout, handled by the init subscription.
 */
package com.prilenia.uipro.customdashboard.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import util.log.Logger
import com.prilenia.databinding.CustomDashboardItemBinding
import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent
import com.prilenia.view.extensions.AndroidUtils
import com.prilenia.view.extensions.getViewGlobalY
import com.lordemex.domain.useCases.dashboard.custom.layout.EmptyElement
import com.jakewharton.rxbinding3.view.globalLayouts
import io.reactivex.disposables.Disposable

class CustomDashboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)
    private var cellWidth = 0
    private var cellHeight = 0
    private var items: List<DashboardElementContent<*>> = emptyList()
    private var disposable: Disposable? = null

    private fun addItemViews() {
        // The larger of the two counts is treated as vertical and the smaller as horizontal,
        // whichever way round the grid is set.
        val vericalCellCount = (if(columnCount > rowCount) columnCount  else rowCount)
        val horizontalCellCount = (if(columnCount > rowCount) rowCount  else columnCount)
        // Span weights are only applied when the items fill the grid almost completely
        val hasWeightInformation: Boolean = items.size >= (vericalCellCount * (horizontalCellCount- 1))
        items.forEach {
            val item = it.dashboardElement
            val dashboardItemView = createItemView(it)
            val layoutParams = LayoutParams()
            val verticalSpanSize = clampRows(item.verticalSpanSize)
            val horizontalSpanSize = clampColumns(item.horizontalSpanSize)

            // GridLayout chooses the placement (UNDEFINED start). The weight uses the unclamped
            // span, or 0 when weights are off. Example: a 4-row, 2-column grid turns weights on
            // from 4 items, since 4 × (2 − 1) = 4.
            layoutParams.rowSpec = spec(UNDEFINED, verticalSpanSize, if(hasWeightInformation) item.verticalSpanSize.toFloat() else 0f)
            layoutParams.columnSpec = spec(UNDEFINED, horizontalSpanSize, if(hasWeightInformation) item.horizontalSpanSize.toFloat() else 0f)
            // Subtracting 32 leaves room for the 16-pixel margins on both sides. With cellWidth
            // 200 and span 2, the view is 368 wide, or 400 with margins, which is exactly two
            // cells.
            layoutParams.width = (cellWidth * horizontalSpanSize) - 32
            layoutParams.height = (cellHeight * verticalSpanSize) - 32
            layoutParams.setMargins(16, 16, 16, 16)
            Logger.debug("${horizontalSpanSize} x ${verticalSpanSize} view added. Size: ${layoutParams.width} x ${layoutParams.height}")
            addView(dashboardItemView, layoutParams)
        }
    }

    private fun clampColumns(column: Int): Int {
        // A span wider than the grid is cut to the column count; for example, 5 in a 4-column grid
        // becomes 4. Smaller values pass through unchanged.
        return if(column > columnCount) columnCount else column
    }

    private fun clampRows(rows: Int): Int {
        return if(rows > rowCount) rowCount else rows
    }

    /**
     * This is the height from the view's top on screen down to the screen bottom, so the rows fill
     * only the space below the view.
     */
    private fun getTotalHeight(): Int{
        val screenHeight = AndroidUtils.getScreenHeight(context)
        val actionBarHeight = getViewGlobalY()
        return screenHeight - actionBarHeight.toInt()
    }

    private fun createItemView(dashboardElementContent: DashboardElementContent<*>): View {
        // Empty elements get a bare View, so they still take up their grid cells without showing
        // content.
        return if(dashboardElementContent.dashboardElement.data !is EmptyElement) {
            val dashboardItemViewDataBinding = CustomDashboardItemBinding.inflate(inflater).apply {
                viewData = dashboardElementContent
            }
            dashboardItemViewDataBinding.root
        } else {
          View(context)
        }
    }

    private fun computeCellSize() {
        // Before measurement, or with zero counts, the cell size keeps its old value, which is
        // zero until the first successful computation. The check also avoids dividing by zero.
        if(width == 0 || height == 0 || columnCount == 0 || rowCount == 0)
            return
        val width = (this.width - this.paddingStart - this.paddingEnd) / columnCount
        val height = ((getTotalHeight()) - this.paddingTop - this.paddingBottom)/ rowCount

        cellWidth = width
        // Each cell height loses another 16 pixels, in addition to the margins set on each item.
        cellHeight = height - 16
        Logger.debug("Cell size: $cellWidth x $cellHeight")
    }

    private fun hasValidCellSize(): Boolean = cellWidth > 0 && cellHeight > 0

    private fun layoutItems() {
        // Without a valid cell size nothing is removed or added; the init subscription tries again
        // after the first layout.
        if(hasValidCellSize().not())
            return
        removeAllViews()
        addItemViews()
    }

    fun setElements(rows: Int, columns: Int, elements: List<DashboardElementContent<*>>) {
        removeAllViews()
        this.rowCount = rows
        this.columnCount = columns
        this.items = elements
        computeCellSize()
        layoutItems()
    }

    init {
      // Lays the items out once the view has a measured size
      disposable = this.globalLayouts()
        .filter { width > 0 && height > 0 }
                .firstElement()
                .subscribe {
           // This is skipped when setElements has already produced a valid cell size, so the items
           // are not laid out twice.
           if(hasValidCellSize().not()) {
               computeCellSize()
               layoutItems()
           }
            disposable?.dispose()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
