/*
 * Declares a dialog that only supplies the card_obsolete layout and its analytics screen to
 * TransparentDialogFragment. create takes no arguments, and the dialog posts no result.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import com.braredor.ui.widget.TransparentDialogFragment
import sybebex.pay.ui.R

class CreditCardObsoleteDialog : TransparentDialogFragment() {

    companion object {
        fun create(): CreditCardObsoleteDialog {
            return CreditCardObsoleteDialog()
        }
    }

    override val layoutResId: Int = R.layout.card_obsolete
    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCreditCardObsoleteDialogScreen
}
