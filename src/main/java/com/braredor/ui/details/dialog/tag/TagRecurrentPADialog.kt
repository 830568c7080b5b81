/*
 * Supplies TagDialog with the recurrent tag dialog's layout, chip color and analytics event,
 * created through a no-argument factory.
 */
package com.braredor.ui.details.dialog.tag

import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.presentation.details.tag.ColorTokens
import com.braredor.tags.res.LayoutIds
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TagDialog
import com.braredor.util.delegate.ViewDelegates

class TagRecurrentPADialog: TagDialog() {
    companion object {
        fun newInstance(): TagRecurrentPADialog {
            return TagRecurrentPADialog()
        }
    }

    override val layoutResId = LayoutIds.dialog_tag_recurrent_pa

    /**
     * The ColorTokens.Recurrent value goes through ViewUtils.resolveColor with the dialog's
     * context; the block runs on first read, not at construction.
     */
    override val tagColor: Int by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.resolveColor(requireContext(), ColorTokens.Recurrent.color)
    }

    override val analyticsEvent: AnalyticsTracker = AnalyticsScreens.TagRecurrentPAEvent()

}
