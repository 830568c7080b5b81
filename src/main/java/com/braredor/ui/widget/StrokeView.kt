/*
 * Draws a centered circle with an outline and a fill, taking its colors and stroke width from the
 * StrokeView styleable attributes. setCenterCircleColor recolors the fill at runtime. In the
 * layout editor the paints stay null, so onDraw draws nothing there.
 */
package com.braredor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import res.ApplicationDB

open class StrokeView(context: Context, attrs: AttributeSet) : View(context, attrs) {

  private var fillColor: Int = 0
  private var strokeColor: Int = 0
  var strokeSize: Float = 0.toFloat()
  var strokePaint: Paint? = null
  var fillPaint: Paint? = null

  init {
    // Attributes must be read first because initPaints uses the colors and stroke size they set.
    readAttributes(context, attrs)
    initPaints()
  }

  private fun initPaints() {
    if (isInEditMode) return

    strokePaint = Paint().apply {
      isAntiAlias = true
      color = strokeColor
      style = Paint.Style.STROKE
      strokeWidth = strokeSize
      isAntiAlias = true
    }

    fillPaint = Paint().apply {
      isAntiAlias = true
      color = fillColor
      style = Paint.Style.FILL
      isAntiAlias = true
    }
  }

  private fun readAttributes(context: Context, attrs: AttributeSet) {
    val a = context.obtainStyledAttributes(attrs, ApplicationDB.StrokeView, 0, 0)
    strokeColor = a.getColor(ApplicationDB.StrokeView_strokeColor, 0)
    strokeSize = a.getDimension(ApplicationDB.StrokeView_strokeSize, 0f)
    fillColor = a.getColor(ApplicationDB.StrokeView_fillColor, 0)
    // The TypedArray is recycled once all three values have been read.
    a.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val centerX = width / 2.0f
    val centerY = height / 2.0f
    // The radius comes from the height only. Insetting it by half the stroke keeps the stroke
    // inside the view: a height of 100 and a stroke of 4 give 50 − 2 = 48.
    val radius = height / 2.0f
    strokePaint?.let {
      canvas.drawCircle(centerX, centerY, radius - strokeSize / 2, it)
    }
    // The fill is drawn after the stroke at the same radius, so it covers the inner half of the
    // stroke width.
    fillPaint?.let {
      canvas.drawCircle(centerX, centerY, radius - strokeSize / 2, it)
    }
  }

  fun setCenterCircleColor(centerCircleColor: Int) {
    fillColor = centerCircleColor
    // Both the stored color and the existing paint are updated, so the change shows on the next
    // draw without rebuilding the paints.
    fillPaint?.color = centerCircleColor
    invalidate()
  }
}
