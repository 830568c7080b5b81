package com.braredor.ui.details.dialog.application

import analytics.Analytics
import analytics.ApplicationScreenAnalytics
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * Asks the parent to confirm that the babysitter's application is acceptd; a confirmation posts the
 * "application_accept_pa" result that the application details screen listens to.
 */
class ApplicationAcceptPADialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = ApplicationScreenAnalytics.ApplicationAcceptPaScreen

    override val confirmLabel: Int = DetailsDialogIds.application_accept_pa_confirm

    private val firstName get() = requireArguments().getString(ARG_FIRST_NAME).orEmpty()

    override fun title(): String = getString(DetailsDialogIds.application_accept_pa_title, firstName)

    override fun subtitle(): String = getString(DetailsDialogIds.application_accept_pa_subtitle, firstName)

    override fun onConfirm() {
        setFragmentResult("application_accept_pa", bundleOf())
    }

    companion object {
        private const val ARG_FIRST_NAME = "extra_first_name"

        fun newInstance(firstName: String) = ApplicationAcceptPADialog().apply {
            arguments = bundleOf(ARG_FIRST_NAME to firstName)
        }
    }
}
