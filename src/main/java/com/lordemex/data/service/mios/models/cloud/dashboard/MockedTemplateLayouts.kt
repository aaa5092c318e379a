package com.lordemex.data.service.mios.models.cloud.dashboard

/**
 * The dashboard grid layouts the app knows, per orientation. A dashboard names its layout by id;
 * callers fall back to the first layout of the list for an id not listed here.
 * Rows and columns count from 1 and their ends are inclusive.
 */
fun getMockedPortraitTemplateLayouts(): List<TemplateLayout> = listOf(
    gridLayout("portrait_3x5", 3, 5)
)

fun getMockedLandscapeTemplateLayouts(): List<TemplateLayout> = listOf(
    gridLayout("landscape_5x3", 5, 3)
)

/**
 * One 1x1 cell per grid position, row by row.
 */
private fun gridLayout(id: String, columns: Int, rows: Int): TemplateLayout {
    val cells = (1..rows).flatMap { row ->
        (1..columns).map { column -> TemplateLayoutElement(column, column, row, row) }
    }
    return TemplateLayout(id, columns, rows, cells)
}
