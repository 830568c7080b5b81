package com.braredor.util.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The avatar shown while a picture loads or when there is none: a disc of backgroundColor with a
 * strokeColor ring, and the name's initials (at most two) in letterColor at textSize paintSize.
 */
class PlaceholderDrawable(
    context: Context,
    name: String,
    paintSize: Float,
    backgroundColor: Int,
    strokeColor: Int,
    letterColor: Int,
    private val strokeSize: Float,
) : Drawable() {
    private val letters = name.split(' ', '-').filter { it.isNotBlank() }.take(2)
        .joinToString("") { it.first().uppercase() }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = strokeColor
        strokeWidth = strokeSize
    }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = letterColor
        textSize = paintSize
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(cx, cy, radius, fill)
        if (strokeSize > 0f) canvas.drawCircle(cx, cy, radius - strokeSize / 2f, ring)
        canvas.drawText(letters, cx, cy - (text.descent() + text.ascent()) / 2f, text)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        ring.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        text.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
