/*
 * Supplies TagDialog with the punctual tag dialog's layout, chip color and analytics event; the
 * companion factory creates it with no arguments.
 */
package com.braredor.ui.details.dialog.tag

import com.braredor.manager.analytics.screen.AnalyticsScreens
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.presentation.details.tag.ColorTokens
import com.braredor.tags.res.LayoutIds
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TagDialog
import com.braredor.util.delegate.ViewDelegates

class TagPunctualPADialog : TagDialog() {
    companion object {
        fun newInstance(): TagPunctualPADialog {
            return TagPunctualPADialog()
        }
    }

    override val layoutResId = LayoutIds.dialog_tag_punctual_pa

    /**
     * Declared as Int and built lazily: ColorTokens.Punctual.color is resolved with
     * ViewUtils.resolveColor against requireContext(), so it can only be read once a context
     * exists.
     */
    override val tagColor: Int by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.resolveColor(
            requireContext(),
            ColorTokens.Punctual.color
        )
    }

    override val analyticsEvent: AnalyticsTracker = AnalyticsScreens.TagPunctualPAEvent()

}
