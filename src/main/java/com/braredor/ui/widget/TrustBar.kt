/*
 * Draws a half-circle gauge for a trust value: a background arc across the top in the normal
 * color, and an active arc whose sweep grows with the value. The value changes either at once
 * through setTrust or gradually through animateTo, whose animation rewrites the same trust field
 * on each frame. Both paths report each new value to the one registered listener and redraw. Size
 * changes also report the gauge geometry to that listener.
 */
package com.braredor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation

import com.braredor.widget.R
import com.braredor.util.DimensionUtils

class TrustBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    interface OnTrustChangeListener {
        fun onTrustChanged(trust: Int)
        fun onLayoutChanged(trust: Int, measuredWidth: Int, measuredHeight: Int, barSize: Float)
    }


    private val normalPaint = Paint()
    private val activePaint = Paint()
    private val arcBounds = RectF()
    private var barSize: Float = 0f
    private var trust: Int = 0
    private var listener: OnTrustChangeListener? = null


    init {
        initPaints(context, attrs)
    }

    private fun initPaints(context: Context, attrs: AttributeSet?) {
        // In the layout editor barSize stays zero and the paints keep their defaults.
        if (isInEditMode) return

        barSize = DimensionUtils.dpToPx(40f, context)

        for (p in listOf(normalPaint, activePaint)) {
            // Half of this stroke, barSize / 4, lies outside the arc line, so the margin of three
            // quarters of barSize in onSizeChanged keeps it inside the view.
            p.strokeWidth = barSize / 2f
            p.style = Paint.Style.STROKE
            p.strokeJoin = Paint.Join.ROUND
            p.strokeCap = Paint.Cap.ROUND
            p.pathEffect = CornerPathEffect(barSize)
            p.isAntiAlias = true
        }

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TrustView, 0, 0)
            activePaint.color = a.getColor(R.styleable.TrustView_tvActiveColor, Color.GREEN)
            normalPaint.color = a.getColor(R.styleable.TrustView_tvNormalColor, Color.GRAY)
            a.recycle()
        }
    }

    fun setColors(activeColor: Int, normalColor: Int) {
        this.normalPaint.color = normalColor
        this.activePaint.color = activeColor
        invalidate()
    }

    fun animateTo(trust: Int) {

        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0.
        val tr = Math.max(0, Math.min(trust, 100))

        clearAnimation()

        // The animation takes the current trust as its start. Duration scales with the distance:
        // going from 20 to 70 gives 50 / 100 * 2000 = 1000 ms, and equal values give 0.
        val anim = TrustAnimation(tr)
        anim.interpolator = AccelerateDecelerateInterpolator()

        // 2s for 100 points
        anim.duration = ((Math.abs(this.trust - tr) / 100f) * 2000f).toLong()

        startAnimation(anim)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // draw background arc
        canvas.drawArc(arcBounds, 180f, 180f, false, normalPaint)

        // draw trust points
        val arc = 1.8f * trust
        // At 1.8 degrees per point, 100 fills the whole 180-degree sweep from the left end over
        // the top, and zero draws no active arc.
        if (arc > 0) {
            canvas.drawArc(arcBounds, 180f, arc, false, activePaint)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {

            val margin = (barSize * 3f / 4f)
            // The bounds form a square taken from the width alone; the view height plays no part.
            arcBounds.set(margin, margin, width - margin, width - margin)

            listener?.onLayoutChanged(trust, width, width, barSize)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setOnTrustChangeListener(l: OnTrustChangeListener) {
        this.listener = l
    }

    fun setTrust(trust: Int) {
        // Stops any running animation first, so its next frame cannot overwrite this value.
        clearAnimation()
        this.trust = trust
        listener?.onTrustChanged(trust)
        invalidate()
    }


    // ----------- ANIMATOR --------------

    private inner class TrustAnimation(trust: Int) : Animation() {


        private val startTrust = this@TrustBar.trust.toFloat()
        private var targetTrust = trust.toFloat()

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Linear blend from start to target: 20 to 70 at 0.5 gives 45, and toInt drops the
            // fraction.
            val currentTrust = startTrust + (targetTrust - startTrust) * interpolatedTime
            this@TrustBar.trust = currentTrust.toInt()
            listener?.onTrustChanged(this@TrustBar.trust)
            invalidate()
        }

    }


}
