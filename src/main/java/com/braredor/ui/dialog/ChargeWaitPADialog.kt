/*
 * Declares a transparent dialog defined only by its layout and analytics screen; it adds no click
 * handling or arguments, and create() returns a new instance.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import com.braredor.ui.widget.TransparentDialogFragment
import uiresources.Layout

class ChargeWaitPADialog : TransparentDialogFragment() {

    override val layoutResId: Int = Layout.wait_payout_pa_status

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentChargeWaitPaDialogScreen

    companion object {
        fun create() = ChargeWaitPADialog()
    }
}
