/*
 * Draws a translucent white pie wedge that grows clockwise from the top as a progress indicator.
 * startLoading runs a slow, decelerating sweep toward a full circle over 60 seconds. finish sweeps
 * the rest of the way in 400 ms and then fades the view out. Each ArcAnimation captures the
 * current sweepAngle when it is created, so finishing continues from wherever loading had reached.
 * The animating flag stops startLoading from restarting an ongoing run.
 */
package com.braredor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation

class RoundAnimatedView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

  private var sweepAngle: Float = 0f
  private var animating = false
  private val paint: Paint = Paint()
  private var bounds: RectF? = null

  init {
    initPaint()
  }

  private fun createAnimation(timeAnimation: Long): ArcAnimation =
      ArcAnimation(360f).apply {
        interpolator = LinearInterpolator()
        duration = timeAnimation
      }

  private fun initPaint() {
    if (isInEditMode) return
    sweepAngle = 0f
    paint.color = Color.WHITE
    paint.alpha = 138
    paint.isAntiAlias = true
  }

  fun finish() {
    animating = true
    clearAnimation()
    // A wedge already at 360 degrees has nothing left to sweep, so it only fades, over 400 ms
    // instead of the 1000 ms used after a finishing sweep.
    if (sweepAngle == 360f) {
      animating = false
      animate()?.alpha(0f)?.duration = 400L
    } else {
      createAnimation(400L).apply {
        setAnimationListener(object : Animation.AnimationListener {
          override fun onAnimationRepeat(animation: Animation) {
          }

          override fun onAnimationEnd(animation: Animation) {
            animating = false
            animate()?.alpha(0f)?.duration = 1000L
          }

          override fun onAnimationStart(animation: Animation) {
          }

        })
      }.also(this::startAnimation)
    }
  }

  fun startLoading() {
    if (animating) return
    animating = true
    // Cancels any running fade and restores full opacity, so a view faded by finish becomes
    // visible again.
    animate().cancel()
    alpha = 1f
    sweepAngle = 0f
    createAnimation(60000L).also {
      it.interpolator = DecelerateInterpolator(5f)
      startAnimation(it)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Clearing bounds makes the next onDraw rebuild the arc rectangle from the new size.
    bounds = null
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (bounds == null) {
      // Computed from the measured size at the first draw after each size change.
      bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
    bounds?.let {
      // The arc starts at -90 degrees, which is the top. With useCenter true it is drawn as a pie
      // slice reaching to the center.
      canvas.drawArc(it, -90f, sweepAngle, true, paint)
    }
  }

  private inner class ArcAnimation(private val targetAngle: Float) : Animation() {
    /**
     * Read when the animation is constructed, so a finish called at 200 degrees animates from 200
     * to 360.
     */
    private val startAngle: Float = sweepAngle

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
      // Linear blend from startAngle to targetAngle: for a start of 90, a target of 360 and an
      // interpolatedTime of 0.5, the angle is 90 + 270 × 0.5 = 225.
      val angle = startAngle + ((targetAngle - startAngle) * interpolatedTime)
      sweepAngle = angle
      invalidate()
    }
  }

  companion object
}
