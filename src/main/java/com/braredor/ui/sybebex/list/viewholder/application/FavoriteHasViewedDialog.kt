/*
 * Shows a transparent dialog whose header image is tinted to mark whether a favorite has been
 * viewed. newInstance stores the flag in the arguments, onCreate reads it back, and onViewCreated
 * applies the matching tint and alpha.
 */
package com.braredor.ui.sybebex.list.viewholder.application

import analytics.Analytics
import analytics.ApplicationScreenAnalytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.getSubtitleColor
import com.braredor.util.getTertiaryTextColor
import ids.LayoutIds

class FavoriteHasViewedDialog : TransparentDialogFragment() {

    companion object {

        fun newInstance(hasViewed: Boolean): FavoriteHasViewedDialog {
            return FavoriteHasViewedDialog()
                .apply {
                    // Keeping the flag in arguments lets it survive the fragment being recreated
                    // by the system, which a constructor parameter would not.
                    arguments = Bundle().apply {
                        putBoolean("has_viewed", hasViewed)
                    }
                }
        }
    }

    override val layoutResId = LayoutIds.dialogFavoriteHasViewed

    private val trackingScreen = ApplicationScreenAnalytics.FavoriteViewedScreen
    override val analyticsScreen: Analytics
        get() = trackingScreen

    private var hasViewed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to false, which gives the not-viewed look.
            hasViewed = it.getBoolean("has_viewed", false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Viewed uses the subtitle color at full opacity; not viewed uses the tertiary text color
        // dimmed to 0.54 alpha.
        val tint = if (hasViewed) {
            getSubtitleColor(context)
        } else {
            getTertiaryTextColor(context)
        }
        val alpha = if (hasViewed) 1.0f else 0.54f
        headerImageView2.alpha = alpha
        ImageViewCompat.setImageTintList(headerImageView2, ColorStateList.valueOf(tint))
    }
}
