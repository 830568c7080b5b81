package com.braredor.ui.details.dialog.iban

import analytics.Analytics
import analytics.SybebexScreen
import android.content.Context
import app.di20.DetailsComponentHolder
import app.navigation.LifecycleListener
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * The babysitter must add a bank account before going on; the confirm button opens the bank account screen.
 */
class BankAccountForceDialog : DetailsAlertDialog() {

    lateinit var coordinator: LifecycleListener

    override val analyticsScreen: Analytics = SybebexScreen.DialogBankAccountForce

    override val confirmLabel: Int = DetailsDialogIds.bank_account_confirm

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DetailsComponentHolder.component(context).injectBankAccountForce(this)
    }

    override fun title(): String = getString(DetailsDialogIds.bank_account_force_title)

    override fun subtitle(): String = getString(DetailsDialogIds.bank_account_force_subtitle)

    override fun onConfirm() {
        coordinator.onAttach(requireActivity())
    }

    companion object {
        fun newInstance() = BankAccountForceDialog()
    }
}
