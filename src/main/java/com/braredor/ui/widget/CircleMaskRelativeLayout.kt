package com.braredor.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.math.hypot

/**
 * Draws its children inside a circle around its centre. The circle covers the whole view until
 * startReveal, which grows it from nothing to the full view.
 */
class CircleMaskRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
  private val path = Path()
  private var radius: Float? = null

  override fun dispatchDraw(canvas: Canvas) {
    val current = radius
    if (current != null) {
      path.reset()
      path.addCircle(width / 2f, height / 2f, current, Path.Direction.CW)
      canvas.clipPath(path)
    }
    super.dispatchDraw(canvas)
  }

  fun startReveal(duration: Long = 600L) {
    val full = hypot(width / 2f, height / 2f)
    ValueAnimator.ofFloat(0f, full).apply {
      this.duration = duration
      addUpdateListener {
        radius = it.animatedValue as Float
        invalidate()
      }
      start()
    }
  }
}
