/*
 * Captures finger strokes as a single Path and draws them with a stroke paint that is black unless
 * the dvSignColor attribute sets another color. A touch-down starts a new subpath at the touch
 * point, and each move adds a straight segment and marks the view as drawn. clear swaps in an
 * empty path and resets that mark. The canvas is repainted in onDraw after each postInvalidate.
 */
package com.braredor.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.braredor.widget.R

class DrawingView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var path: Path = Path()
    private val drawPaintLazy: Paint by lazy {
        Paint().apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 5f
        }
    }

    /**
     * Focus flags are set even in the layout editor, but style attributes are read only at
     * runtime.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        if (isInEditMode) {
            return
        }
        if (attrs != null) {
            getContext().obtainStyledAttributes(attrs, R.styleable.DrawingView, 0, 0).apply {
                drawPaint.color = getColor(R.styleable.DrawingView_dvSignColor, Color.BLACK)
                recycle()
            }
        }
    }

    fun clear() {
        path = Path()
        _drawn = false
        postInvalidate()
    }

    private var _drawn = false
    /**
     * True once a move event has added a segment. A tap alone leaves it false, and only clear
     * resets it.
     */
    val drawn:Boolean
        get() {
            return _drawn
        }


    init {
        applyAttributes(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.drawPath(path, drawPaint)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val xPos = event.x
        val yPos = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(xPos, yPos)
                // Returning true on down is what keeps the move events of this gesture coming to
                // the view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Segments are straight lines between sampled points, so fast strokes show visible
                // corners.
                path.lineTo(xPos, yPos)
                _drawn = true
            }
            else -> return false
        }
        postInvalidate()
        return true
    }


    private val drawPaint: Paint
        get() = drawPaintLazy



}
