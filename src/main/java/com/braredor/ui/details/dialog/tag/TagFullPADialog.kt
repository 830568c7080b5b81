/*
 * Supplies TagDialog with the full tag dialog's layout, chip color and analytics event;
 * newInstance builds it with no arguments.
 */
package com.braredor.ui.details.dialog.tag

import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.tags.res.ColorIds
import com.braredor.tags.res.LayoutIds
import com.braredor.ui.widget.TagDialog
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.getColorFromAttr

class TagFullPADialog: TagDialog() {
    companion object {
        fun newInstance(): TagFullPADialog {
            return TagFullPADialog()
        }
    }

    override val layoutResId: Int = LayoutIds.dialog_tag_full_pa
    /**
     * Read from the theme attribute colorChipFull, unlike the holiday, punctual and recurrent
     * tags, which resolve a ColorTokens value instead.
     */
    override val tagColor by ViewDelegates.lazyDelegate(lazyResetManager()) {
            requireContext().getColorFromAttr(ColorIds.colorChipFull)
        }
    override val analyticsEvent: AnalyticsTracker = AnalyticsScreens.TagFullPAEvent()

}
