package com.braredor.ui.details.dialog.iban

import analytics.Analytics
import analytics.SybebexScreen
import android.content.Context
import app.di20.DetailsComponentHolder
import app.navigation.ResumeListener
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * The babysitter is invited to add a bank account; the confirm button opens the bank account screen.
 */
class BankAccountPersuadeDialog : DetailsAlertDialog() {

    lateinit var coordinator: ResumeListener

    override val analyticsScreen: Analytics = SybebexScreen.DialogBankAccountPersuade

    override val confirmLabel: Int = DetailsDialogIds.bank_account_confirm

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DetailsComponentHolder.component(context).injectBankAccountPersuade(this)
    }

    override fun title(): String = getString(DetailsDialogIds.bank_account_persuade_title)

    override fun subtitle(): String = getString(DetailsDialogIds.bank_account_persuade_subtitle)

    override fun onConfirm() {
        coordinator.onResume(requireActivity())
    }

    companion object {
        fun newInstance() = BankAccountPersuadeDialog()
    }
}
