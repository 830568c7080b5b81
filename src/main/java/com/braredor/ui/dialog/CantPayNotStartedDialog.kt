/*
 * Declares a transparent dialog with no behavior of its own beyond its layout and analytics
 * screen, and create() just returns a new instance.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import com.braredor.ui.widget.TransparentDialogFragment
import uiresources.Layout

class CantPayNotStartedDialog : TransparentDialogFragment() {

    override val layoutResId: Int = Layout.cant_payment_not_started_action

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCantPayNotStartedDialogScreen

    companion object {
        fun create() = CantPayNotStartedDialog()
    }
}
