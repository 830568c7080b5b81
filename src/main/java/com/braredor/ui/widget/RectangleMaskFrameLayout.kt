/*
 * A RelativeLayout that clips all child drawing to the rectangle given to setRectVisible, so only
 * that area of its content shows.
 */
package com.braredor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

class RectangleMaskFrameLayout(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
  private val pathLazy = lazy { Path() }
  private val path by pathLazy

  override fun dispatchDraw(canvas: Canvas) {
    canvas.clipPath(path)
    super.dispatchDraw(canvas)
  }

  fun setRectVisible(rect: RectF) {
    path.reset()
    path.addRect(rect, Path.Direction.CW)
    // Invalidating triggers dispatchDraw again so the new clip rectangle takes effect.
    invalidate()
  }

}
