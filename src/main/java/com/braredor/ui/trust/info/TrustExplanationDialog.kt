/*
 * A dialog that only supplies its layout and analytics screen to the base class; newInstance
 * returns a fresh instance with no arguments.
 */
package com.braredor.ui.trust.info

import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.resources.LayoutIds
import com.braredor.ui.widget.TransparentDialogFragment

class TrustExplanationDialog : TransparentDialogFragment() {

    override val layoutResId: Int = LayoutIds.dialog_trust_explanation

    override val analyticsScreen = AnalyticsEvents.TrustExplanation()

    companion object {
        fun newInstance() = TrustExplanationDialog()
    }
}
