/*
 * Declares a dialog that only supplies the pay_modify_days layout and its analytics screen to
 * TransparentDialogFragment, with no arguments, state or fragment result.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import com.braredor.ui.widget.TransparentDialogFragment
import sybebex.pay.ui.R

class EditPayDaysDialog : TransparentDialogFragment() {

    companion object {
        fun create(): EditPayDaysDialog {
            return EditPayDaysDialog()
        }
    }

    override val layoutResId: Int = R.layout.pay_modify_days
    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentEditPayDaysDialogScreen
}
