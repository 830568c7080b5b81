/*
 * Renders text into transparent bitmaps for use as drawables. createTextDrawable draws a whole
 * name, sized to its measured width and the font dimension's height. createInitialDrawable draws
 * the uppercased first character in a square of the font dimension. Both load the same asset font
 * on each call and take letter spacing from a dimension resource. drawCenteredText positions the
 * full name from its measured bounds.
 */
package com.braredor.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import resources.DimenResIds

/**
 * Centres the text's ink box in the canvas clip. With width 100 and bounds left 2, width 60, x =
 * 50 - 30 - 2 = 18. With height 40 and bounds top -28, bottom 6, y = 20 + 17 - 6 = 31, so the
 * glyphs span 3 to 37.
 */
private fun drawCenteredText(canvas: Canvas, paint: Paint, text: String) {
    val canvasBounds = Rect()
    canvas.getClipBounds(canvasBounds)
    val canvasHeight = canvasBounds.height()
    val canvasWidth = canvasBounds.width()

    // The x formula assumes the origin is the text's left edge, so the CENTER alignment set by the
    // caller would shift the text by half its width again.
    paint.textAlign = Paint.Align.LEFT
    // The clip Rect is reused for the text bounds once its sizes have been saved.
    paint.getTextBounds(text, 0, text.length, canvasBounds)

    val x = canvasWidth / 2f - canvasBounds.width() / 2f - canvasBounds.left
    val y = canvasHeight / 2f + canvasBounds.height() / 2f - canvasBounds.bottom
    canvas.drawText(text, x, y, paint)
}

fun createTextDrawable(context: Context, displayName: String, @DimenRes fontSizeRes: Int, @ColorInt fontColor: Int): BitmapDrawable {
    val textPaint = TextPaint()
    val canvasBounds = Rect()
    val canvas = Canvas()
    val res = context.resources

    val canvasHeight = res.getDimension(fontSizeRes)

    textPaint.typeface = Typeface.createFromAsset(context.assets, "font/OpenSans-Semibold.ttf")
    textPaint.color = fontColor
    textPaint.textSize = res.getDimensionPixelSize(fontSizeRes).toFloat()
    textPaint.isAntiAlias = true
    val space = TypedValue()
    res.getValue(DimenResIds.letterSpacing, space, true)
    textPaint.letterSpacing = space.float
    textPaint.textAlign = Paint.Align.CENTER
    textPaint.getTextBounds(displayName, 0, displayName.length, canvasBounds)

    // The width is the ink width of the text, so an empty name gives a zero-width bitmap, which
    // createBitmap rejects.
    val canvasWidth = canvasBounds.width().toFloat()
    val bitmap = Bitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt(), Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    canvas.drawColor(Color.TRANSPARENT)

    drawCenteredText(canvas, textPaint, displayName)

    return BitmapDrawable(context.resources, bitmap)
}

fun createInitialDrawable(context: Context, displayName: String, @DimenRes fontSizeRes: Int, @ColorInt fontColor: Int): BitmapDrawable {
    val textPaint = TextPaint()
    val canvasBounds = Rect()
    val canvas = Canvas()
    val res = context.resources

    val canvasHeight = res.getDimension(fontSizeRes)

    textPaint.typeface = Typeface.createFromAsset(context.assets, "font/OpenSans-Semibold.ttf")
    textPaint.color = fontColor
    textPaint.textSize = res.getDimensionPixelSize(fontSizeRes).toFloat()
    textPaint.isAntiAlias = true
    val space = TypedValue()
    res.getValue(DimenResIds.letterSpacing, space, true)
    textPaint.letterSpacing = space.float
    val canvasWidth = res.getDimension(fontSizeRes)
    textPaint.textAlign = Paint.Align.CENTER
    // Indexing the first character requires a non-empty name.
    val initial = displayName[0].uppercaseChar().toString()
    textPaint.getTextBounds(initial, 0, 1, canvasBounds)

    val bitmap = Bitmap.createBitmap(canvasWidth.toInt(), canvasHeight.toInt(), Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    canvas.drawColor(Color.TRANSPARENT)

    // The baseline sits half the glyph's ink height below the centre. For example, size 48 with
    // bounds top -34 and bottom 0 gives 24 + 17 = 41. bounds.bottom is not subtracted, so glyphs
    // with descenders sit lower than the centre.
    canvas.drawText(initial, 0, 1, canvasWidth/2f, canvasHeight/2f + (canvasBounds.bottom - canvasBounds.top)/2, textPaint)

    return BitmapDrawable(res, bitmap)
}
