package com.braredor.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The crop window drawn over the image: the largest window of the given aspect ratio that fits,
 * centred at first, moved by dragging, with the outside dimmed and the guidelines drawn as set.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun interface ChangeListener {
        fun onChanged(inProgress: Boolean)
    }

    var changeListener: ChangeListener? = null
    var guidelines: CropImageView.Guidelines = CropImageView.Guidelines.ON_TOUCH
    var aspectRatioX = 1
    var aspectRatioY = 1

    /** The window, in this view's coordinates. */
    val cropWindow = RectF()
    private var touching = false
    private var lastX = 0f
    private var lastY = 0f
    private val borderPaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE }
    private val guidelinePaint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 1f; color = Color.WHITE }
    private val dimPaint = Paint().apply { color = Color.argb(119, 0, 0, 0) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val ratio = aspectRatioX.toFloat() / aspectRatioY
        val width = minOf(w.toFloat(), h * ratio)
        val height = width / ratio
        cropWindow.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), cropWindow.top, dimPaint)
        canvas.drawRect(0f, cropWindow.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, cropWindow.top, cropWindow.left, cropWindow.bottom, dimPaint)
        canvas.drawRect(cropWindow.right, cropWindow.top, width.toFloat(), cropWindow.bottom, dimPaint)
        canvas.drawRect(cropWindow, borderPaint)
        if (guidelines == CropImageView.Guidelines.ON || (guidelines == CropImageView.Guidelines.ON_TOUCH && touching)) {
            for (i in 1..2) {
                val x = cropWindow.left + cropWindow.width() * i / 3
                val y = cropWindow.top + cropWindow.height() * i / 3
                canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, guidelinePaint)
                canvas.drawLine(cropWindow.left, y, cropWindow.right, y, guidelinePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touching = true
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The window moves with the finger but never leaves the view.
                val dx = (event.x - lastX).coerceIn(-cropWindow.left, width - cropWindow.right)
                val dy = (event.y - lastY).coerceIn(-cropWindow.top, height - cropWindow.bottom)
                cropWindow.offset(dx, dy)
                lastX = event.x
                lastY = event.y
                changeListener?.onChanged(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                changeListener?.onChanged(false)
            }
        }
        invalidate()
        return true
    }
}
