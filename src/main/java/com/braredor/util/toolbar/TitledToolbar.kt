/*
 * Drives a three-part toolbar title from a 0..1 progress. updateProgress slides titleView2 down by
 * progress times its own height and fades subtitleView out over the first fifth, e.g. 0.1 gives
 * alpha 0.5. While titleView2 has no height the update is skipped and progress stays unsaved, so
 * the same value can be applied after layout.
 */
package com.braredor.util.toolbar

import android.view.View
import android.widget.TextView
import res.ViewIds
import kotlin.math.max
import kotlin.math.min

interface TitledToolbar : ToolbarHost {

    val titleView2: TextView

    val subtitleView: TextView

    var progress: Float

    fun updateProgress(newProgress: Float?) {
        // Null counts as 0, and values are clamped to 0..1.
        val progress = min(max(0f, newProgress ?: 0f), 1f)

        if (this.progress != progress && titleView2.height != 0) {
            val textSize = titleView2.height

            titleView2.translationY = textSize * progress

            if (progress <= .2f) {
                subtitleView.alpha = (.2f - progress) * 5

            } else {
                subtitleView.alpha = 0f
            }

            this.progress = progress
        }
    }

    fun setTitles(prefixTitle: String, separatorTitle: String, suffixTitle: String) {
        titleView.text = prefixTitle
        subtitleView.text = separatorTitle
        titleView2.text = suffixTitle
    }

    class TitledToolbarView(view: View) : ToolbarHost.ToolbarHostView(view), TitledToolbar {

        override val titleView2: TextView = view.findViewById(ViewIds.suffixTitle)

        override val subtitleView: TextView = view.findViewById(ViewIds.separatorTitle)

        override var progress: Float = 0f
    }
}
