/*
 * Supplies TagDialog with the holiday tag dialog's layout, chip color and analytics event;
 * newInstance takes no arguments, so nothing is passed in through a bundle.
 */
package com.braredor.ui.details.dialog.tag

import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.presentation.details.tag.ColorTokens
import com.braredor.tags.res.LayoutIds
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TagDialog
import com.braredor.util.delegate.ViewDelegates

class TagHolidayPADialog: TagDialog() {
    companion object {
        fun newInstance(): TagHolidayPADialog {
            return TagHolidayPADialog()
        }
    }
    override val layoutResId = LayoutIds.dialog_tag_holiday_pa

    /**
     * Resolves the ColorTokens.Holiday value against the dialog's context through
     * ViewUtils.resolveColor, so the context must be available on first read.
     */
    override val tagColor: Int by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.resolveColor(requireContext(), ColorTokens.Holiday.color)
    }

    override val analyticsEvent: AnalyticsTracker = AnalyticsScreens.TagHolidayPAEvent()

}
