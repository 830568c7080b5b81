/*
 * Draws a row of dots for a ViewPager, one per page after trimming offsetStart and offsetEnd, and
 * recolors them as the pager scrolls. Dot size, margin, colors and style come from XML attributes
 * read once at construction. setViewPager builds the dots and registers IndicatorPageListener,
 * whose onPageScrolled computes each dot's color. In the filled style only the current and next
 * dot blend between selected and unselected; the progress-ring style keeps every passed dot
 * selected. Offsets must be set before setViewPager, because dots are built only there.
 */
package com.braredor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import java.io.InvalidClassException
import java.util.InvalidPropertiesFormatException
import logging.Logger
import res.IndicatorStyleable

class CircleIndicatorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Pages with no dot before and after the row; the dot count is the adapter count minus both,
     * and scroll positions are shifted down by offsetStart.
     */
    var offsetStart = 0
    var offsetEnd = 0

    private val dotDrawableRes = res.DrawableRes.dotDrawable

    /**
     * -1 means not yet read; readAttributes overwrites these during construction.
     */
    private var dotMargin = -1
    private var dotWidth = -1
    private var dotHeight = -1

    private var unselectedColor = -1

    private var selectedColor = -1

    private var indicatorStyle = -1

    private var viewPager: ViewPager? = null

    private val pageListener = IndicatorPageListener(this)

    init {
        readAttributes(context, attrs)
    }

    private fun addDot() {
        val dotImageView = View(context)
        val drawable = context.loadDrawable(dotDrawableRes)
        // Only a ShapeDrawable gets the unselected color here; a GradientDrawable keeps its
        // resource color until onPageScrolled recolors it.
        val paint = (drawable as? ShapeDrawable)?.paint
        paint?.color = unselectedColor
        dotImageView.background = drawable
        // addView with a width and height gives the dot LinearLayout.LayoutParams, which is why
        // the cast below holds; the margins are then assigned back so they take effect.
        addView(dotImageView, dotWidth, dotHeight)
        val lp = dotImageView.layoutParams as LayoutParams
        lp.leftMargin = dotMargin
        lp.rightMargin = dotMargin
        dotImageView.layoutParams = lp
    }

    /**
     * Mixes each channel linearly with ratio weighting color1; for example, ratio 0.25 with red
     * 200 and red 0 gives 50. Channels are truncated, not rounded.
     */
    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio
        val r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio
        val g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio
        val b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return

        val typedArray =
            context.theme.obtainStyledAttributes(attrs,
                IndicatorStyleable.CircleIndicator,
                0,
                0)
        try {
            // Size defaults are 4dp in pixels; at density 2.0 that is (2 * 4 + 0.5).toInt() = 8.
            dotWidth =
                typedArray.getDimensionPixelSize(IndicatorStyleable.dotWidth, dpToPx())
            dotHeight =
                typedArray.getDimensionPixelSize(IndicatorStyleable.dotHeight, dpToPx())
            dotMargin =
                typedArray.getDimensionPixelSize(IndicatorStyleable.dotMargin, dpToPx())

            selectedColor =
                typedArray.getColor(IndicatorStyleable.selectedColor, Color.WHITE)
            unselectedColor =
                typedArray.getColor(IndicatorStyleable.unselectedColor, Color.TRANSPARENT)
            indicatorStyle = typedArray.getInt(IndicatorStyleable.indicatorStyle, INDICATOR_STYLE_FILLED)
        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            typedArray.recycle()
        }
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
    }

    private fun rebuildDots() {
        // Clearing first makes repeated calls replace the dots instead of adding more.
        removeAllViews()
        val count = viewPager?.adapter?.count ?: 0
        val length = count - offsetStart - offsetEnd
        // Offsets that use up every page give no dots; for example, 3 pages with offsetStart 2 and
        // offsetEnd 1 give length 0.
        if (length <= 0) return

        for (i in 0 until length) {
            addDot()
        }
    }

    fun setViewPager(viewPager: ViewPager?) {
        viewPager ?: return

        this.viewPager = viewPager
        // A pager without an adapter is still stored, but no dots are built and no listener is
        // attached.
        this.viewPager?.adapter ?: return

        rebuildDots()
        // re-register so the listener is attached only once
        viewPager.removeOnPageChangeListener(pageListener)
        viewPager.addOnPageChangeListener(pageListener)
        pageListener.onPageSelected(viewPager.currentItem)
    }

    /**
     * Keeps the view, not the pager, and reads the pager back on each callback, so it follows the
     * last pager given to setViewPager.
     */
    private class IndicatorPageListener(private val owner: CircleIndicatorView) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val viewPager = with(owner) { viewPager } ?: return
            val itemCount = viewPager.adapter?.count ?: 0
            if (itemCount <= 0) return

            var newPosition = position
            // Converts to a dot index; for example, offsetStart 1 with pager position 3 makes dot
            // 2 current.
            newPosition -= owner.offsetStart

            // An out-of-range offset is only reported; it is still used for blending.
            if (!(0.0f <= positionOffset && positionOffset <= 1.0f)) {
                Logger.instance.report(InvalidPropertiesFormatException("CircleIndicator -> Not good ratio : position=$newPosition, positionOffset=$positionOffset"))
            }
            for ((currentPosition, dot) in owner.children.withIndex()) {
                val shapeDrawable = dot.background as? ShapeDrawable
                val gradientDrawable = dot.background as? GradientDrawable
                // A background that is neither drawable type cannot be recolored, so it is
                // reported and skipped.
                if (shapeDrawable == null && gradientDrawable == null) {
                    Logger.instance.report(InvalidClassException("CircleIndicator -> Not a right object : ${dot.background?.javaClass}"))
                    continue
                }
                val color = when (owner.indicatorStyle) {
                    INDICATOR_STYLE_FILLED -> {
                        // With positionOffset 0.3, the current dot blends at 0.7 toward the
                        // selected color and the next dot at 0.3, so the highlight moves across
                        // the swipe.
                        if (currentPosition == newPosition) {
                            owner.blendColors(
                                owner.selectedColor,
                                owner.unselectedColor,
                                (1 - positionOffset)
                            ) // fading out
                        } else if (currentPosition == newPosition + 1) {
                            owner.blendColors(
                                owner.selectedColor,
                                owner.unselectedColor,
                                positionOffset
                            ) // fading in
                        } else {
                            owner.unselectedColor
                        }
                    }
                    INDICATOR_STYLE_PROGRESS_RING -> {
                        // At position 2 with offset 0.5, dots 0 to 2 stay selected, dot 3 is half
                        // blended and later dots stay unselected.
                        if (currentPosition == newPosition + 1) {
                            owner.blendColors(
                                owner.selectedColor,
                                owner.unselectedColor,
                                positionOffset
                            ) // fading in
                        } else if (newPosition >= currentPosition) {
                            owner.selectedColor
                        } else {
                            owner.unselectedColor
                        }
                    } else -> {
                        null
                    }
                }

                // unknown styles leave the dot colors untouched
                if (color != null) {
                    gradientDrawable?.setColor(color)
                    shapeDrawable?.paint?.color = color
                }
                // Redraws the dot so the new color shows.
                dot.invalidate()
            }
        }

        /**
         * Only scroll callbacks recolor the dots; selection and state changes are ignored.
         */
        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    companion object {
        /**
         * Filled is the style used when the attribute is absent.
         */
        private const val INDICATOR_STYLE_FILLED = 1
        private const val INDICATOR_STYLE_PROGRESS_RING = 2

        /**
         * Adding 0.5f before truncating rounds the pixel size to the nearest integer.
         */
        private fun CircleIndicatorView.dpToPx(dp: Float = 4f) = (resources.displayMetrics.density * dp + 0.5f).toInt()

        fun Context.loadDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
    }
}
