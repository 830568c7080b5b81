package com.braredor.ui.details.dialog.sybebex

import analytics.Analytics
import analytics.SybebexScreen
import androidx.core.os.bundleOf
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * Tells a babysitter that the sybebex is inactive, with the reason the server gave when it has one.
 */
class SybebexDisableInactiveDialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = SybebexScreen.DialogDisableInactive

    override fun title(): String = getString(DetailsDialogIds.sybebex_disable_inactive_title)

    override fun subtitle(): String = requireArguments().getString(ARG_REASON)
        ?: getString(DetailsDialogIds.sybebex_disable_inactive_subtitle)

    companion object {
        private const val ARG_REASON = "extra_inactive_reason"

        fun newInstance(reason: String?) = SybebexDisableInactiveDialog().apply {
            arguments = bundleOf(ARG_REASON to reason)
        }
    }
}
