package com.braredor.manager.feature.payment

import com.braredor.ui.DebugPreferences

/** The debug switch that skips the payment dialog. */
object PaymentDialogSettings {
    val store = Store()

    class Store internal constructor() {
        val isEnabled: Boolean get() = DebugPreferences.isEnabled("bypass_payment_dialog")

        fun setEnabled(enabled: Boolean) = DebugPreferences.setEnabled("bypass_payment_dialog", enabled)
    }
}
