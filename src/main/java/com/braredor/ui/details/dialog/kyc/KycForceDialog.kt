package com.braredor.ui.details.dialog.kyc

import analytics.Analytics
import analytics.SybebexScreen
import android.content.Context
import app.di20.DetailsComponentHolder
import app.navigation.TrustActions
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * The user must verify their identity before going on; the confirm button opens the identity check.
 */
class KycForceDialog : DetailsAlertDialog() {

    lateinit var coordinator: TrustActions

    override val analyticsScreen: Analytics = SybebexScreen.DialogKycForce

    override val confirmLabel: Int = DetailsDialogIds.kyc_force_confirm

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DetailsComponentHolder.component(context).injectKycForce(this)
    }

    override fun title(): String = getString(DetailsDialogIds.kyc_force_title)

    override fun subtitle(): String = getString(DetailsDialogIds.kyc_force_subtitle)

    override fun onConfirm() {
        coordinator.openTrust(requireActivity())
    }

    companion object {
        fun newInstance() = KycForceDialog()
    }
}
