/*
 * Animates toolbar titles from a RecyclerView header's scroll position. bindViewHolder turns the
 * header's offset into two percentages. title (0 at rest, 100 once the header is scrolled fully
 * off) moves titleView upward. subtitle, with 50 as its midpoint, fades and slides titleView3 and
 * picks whether it shows text (50 to 100) or statusText (0 to 50).
 */
package com.braredor.util.toolbar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.ViewIds
import kotlin.math.max
import kotlin.math.min

interface ScrollTitleHost : ToolbarHost2 {

    val titleView3: TextView

    fun bindViewHolder(holder: RecyclerView.ViewHolder?, text: String?, statusText: String?) {
        val (title, subtitle) = computeProgress(holder, text, statusText)

        moveTitle(title)

        animateTitleView3(subtitle)

        setVisibleText(subtitle, text, statusText)
    }

    /**
     * With no holder: if text is null the result is (0, 50), which leaves titleView at rest and
     * titleView3 at alpha 0; otherwise it is (100, 100), with text fully shown.
     */
    private fun computeProgress(holder: RecyclerView.ViewHolder?, text: String?, statusText: String?): Progress {
        if (holder == null) {
            return if (text == null) {
                Progress(0f, 50f)
            } else Progress(100f, 100f)
        }

        val height = holder.itemView.height.toFloat()

        val min = min(0f, holder.itemView.y)

        // Example: height 200 and y -50 give 50 / 200 * 100 = 25. A y of -300 is clamped to -200,
        // giving 100, and any positive y gives 0.
        val title = -max(min, -height) / height * 100

        // With no status text the subtitle never drops below 50, so only text can appear.
        // Otherwise the subtitle follows the scroll through statusText. Example: title 25 gives
        // Progress(100, 25), showing statusText at alpha 0.5.
        return if (statusText == null) Progress(title, max(50f, title)) else Progress(100f, title)
    }

    private fun setVisibleText(subtitle: Float, text: String?, statusText: String?) {
        val visibleText = when {
            // Exactly 50 falls in the first range, so text wins there; a value outside 0..100
            // leaves the view unchanged.
            subtitle in 50f..100f -> text
            subtitle in 0f..50f -> statusText
            else -> null
        } ?: return

        titleView3.text = visibleText
    }

    private fun animateTitleView3(subtitle: Float) {
        // Example: for a toolbar 220 high, the resting y is 120 and the travel is 55.
        val height = toolbar.height * (6f / 11f)

        val subVisibleHeight = toolbar.height / 4f

        when {
            subtitle in 50f..100f -> {
                // vis rises from 0 at 50 to 1 at 100, and text slides up from a quarter-toolbar
                // below its resting y.
                val vis = (subtitle - 50f) * 2f / 100f

                titleView3.alpha = vis

                titleView3.y = height + subVisibleHeight * (1 - vis)
            }
            subtitle in 0f..50f -> {
                // statusText mirrors this, sliding down from above its resting y as subtitle falls
                // to 0.
                val vis = (50f - subtitle) * 2f / 100f

                titleView3.alpha = vis

                titleView3.y = height - subVisibleHeight * (1 - vis)
            }
        }
    }

    private fun moveTitle(title: Float) {
        val toolbarHeight = toolbar.height.toFloat()

        val center = toolbar.height / 2f

        // origin centres titleView in the whole toolbar, and destination centres it in the top
        // half. Example: toolbar 100 and view 20 give 40 and 15, so title 50 puts y at 27.5.
        val originHeight = (toolbarHeight - titleView.height) / 2.0f

        val destinationHeight = (center - titleView.height) / 2.0f

        titleView.y = originHeight + (title / 100f) * (destinationHeight - originHeight)
    }

    private data class Progress(val title: Float, val subtitle: Float)

    class ScrollTitleView(view: View) : ToolbarHost2.DefaultToolbarHost(view), ScrollTitleHost {

        override val titleView3: TextView by lazy { view.findViewById(ViewIds.suffixTitle) }
    }
}
