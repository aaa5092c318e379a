/*
 * Draws a circle filled with the chosen color and outlined in thin dark gray, centered in the
 * view's padded area. Setting color updates the fill paint and redraws; until set, the fill color
 * is 0, which is fully transparent.
 */
package com.prilenia.devices.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.homeautomation.signature.R

class DynamicColorButton(context: Context, attrs:AttributeSet) : View(context, attrs) {

    /**
     * Paint for drawing the shape.
     */
    private var fillPaint: Paint = Paint()

    private var strokePaint: Paint = Paint()

    /**
     * The fill color of the drawn circle.
     */
    var color = 0
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }


    init {
        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            color = this@DynamicColorButton.color
            // Does not change how the FILL style draws, but onDraw subtracts it from the diameter.
            strokeWidth = 20f
            style = Paint.Style.FILL
        }
        strokePaint.apply {
            strokeWidth = 2f
            style = Paint.Style.STROKE
            color = resources.getColor(R.color.dark_gray_color)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddedWidth = width - paddingLeft - paddingRight
        val paddedHeight = height - paddingTop - paddingBottom
        val cx = paddingLeft + paddedWidth / 2f
        val cy = paddingTop + paddedHeight / 2f
        // E.g. a 100 by 80 padded area gives (80 - 20) / 2 = 30.
        val radius = (paddedWidth.coerceAtMost(paddedHeight) - fillPaint.strokeWidth) / 2
        canvas?.drawCircle(cx, cy, radius, fillPaint)
        canvas?.drawCircle(cx, cy, radius, strokePaint)
    }
}
