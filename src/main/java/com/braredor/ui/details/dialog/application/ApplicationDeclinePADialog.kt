package com.braredor.ui.details.dialog.application

import analytics.Analytics
import analytics.ApplicationScreenAnalytics
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * Asks the parent to confirm that the babysitter's application is declined; a confirmation posts the
 * "application_decline_pa" result that the application details screen listens to.
 */
class ApplicationDeclinePADialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = ApplicationScreenAnalytics.ApplicationDeclinePaScreen

    override val confirmLabel: Int = DetailsDialogIds.application_decline_pa_confirm

    private val firstName get() = requireArguments().getString(ARG_FIRST_NAME).orEmpty()

    override fun title(): String = getString(DetailsDialogIds.application_decline_pa_title, firstName)

    override fun subtitle(): String = getString(DetailsDialogIds.application_decline_pa_subtitle, firstName)

    override fun onConfirm() {
        setFragmentResult("application_decline_pa", bundleOf())
    }

    companion object {
        private const val ARG_FIRST_NAME = "extra_first_name"

        fun newInstance(firstName: String) = ApplicationDeclinePADialog().apply {
            arguments = bundleOf(ARG_FIRST_NAME to firstName)
        }
    }
}
