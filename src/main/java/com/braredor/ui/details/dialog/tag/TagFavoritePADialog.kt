/*
 * Supplies TagDialog with what the favorite tag dialog needs: its layout, chip color and analytics
 * event, with newInstance taking no arguments.
 */
package com.braredor.ui.details.dialog.tag

import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.tags.res.ColorIds
import com.braredor.tags.res.LayoutIds
import com.braredor.ui.widget.TagDialog
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.getColorFromAttr

class TagFavoritePADialog: TagDialog() {
    companion object {
        fun newInstance():TagFavoritePADialog {
            return TagFavoritePADialog()
        }
    }

    override val layoutResId: Int = LayoutIds.dialog_tag_favorite_pa
    /**
     * Color comes from the theme attribute colorChipFavorite; the block calls requireContext(), so
     * it needs an attached context when it is first read.
     */
    override val tagColor by ViewDelegates.lazyDelegate(lazyResetManager()) {
        requireContext().getColorFromAttr(ColorIds.colorChipFavorite)
    }

    override val analyticsEvent: AnalyticsTracker = AnalyticsScreens.TagFavoritePAEvent()
}
