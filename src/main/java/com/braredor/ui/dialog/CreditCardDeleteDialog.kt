/*
 * Asks the user to confirm deleting a credit card and reports a confirm click as a fragment
 * result. The result goes out under a fixed key with an empty bundle, so a listener for that key
 * learns only that confirmation happened; the dialog then closes itself.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import uiresources.Layout
import uiresources.ViewIds

class CreditCardDeleteDialog : TransparentDialogFragment() {

    override val layoutResId: Int = Layout.dialog_credit_card_delete

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCreditCardDeleteDialogScreen

    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.confirm)!! as TextView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmTextView.setOnClickListener { this.onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // The result is set before closeWithDismiss, and this is the only place in the class that
        // sets one, so a listener sees a result only when the user confirms.
        setFragmentResult(
            DIALOG_FRAGMENT_KEY_CREDIT_CARD_DELETE_CONFIRM,
            bundleOf()
        )
        closeWithDismiss()
    }

    companion object {

        private const val DIALOG_FRAGMENT_KEY_CREDIT_CARD_DELETE_CONFIRM = "credit_card_delete_confirm"

        fun create() = CreditCardDeleteDialog()
    }
}
