package com.braredor.ui.details.dialog.application

import analytics.Analytics
import analytics.ApplicationScreenAnalytics
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * Tells the parent that the babysitter still has to confirm the babysitting.
 */
class ApplicationNeedToConfirmPADialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = ApplicationScreenAnalytics.ApplicationNeedConfirmScreen

    override fun title(): String = getString(DetailsDialogIds.application_need_to_confirm_pa_title)

    override fun subtitle(): String = getString(DetailsDialogIds.application_need_to_confirm_pa_subtitle)

    companion object {
        fun newInstance() = ApplicationNeedToConfirmPADialog()
    }
}
