/*
 * Shows the expected payout date of a waiting charge, or a no-date message when none is known.
 * create() packs the date as epoch milliseconds into the arguments, onCreate unpacks it into
 * payoutEta, and onViewCreated turns it into the subtitle text.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import appresources.StringIds
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.date.formatDateSlash
import uiresources.Layout
import java.util.Date

class ChargeWaitBSDialog : TransparentDialogFragment() {

    private var payoutEta: Date? = null

    override val layoutResId: Int = Layout.wait_payout_bs_status

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentChargeWaitBsDialogScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 marks a missing payout date
        arguments?.getLong(KEY_WAIT_PAYOUT_AT, -1L)?.let { longValue ->
            payoutEta = if(longValue == -1L) { null } else { Date(longValue) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The let has no safe call, so it also runs for null and the if picks the text. For
        // example, create(null) stores -1, onCreate reads it back as null, and the no-eta string
        // is shown.
        subtitleTextView2?.text = payoutEta.let {
            if(it == null) { getString(StringIds.wait_payout_bs_no_eta) }
            else { getString(StringIds.wait_payout_bs_eta, formatDateSlash(it)) }
        }
    }

    companion object {
        private const val KEY_WAIT_PAYOUT_AT = "wait_payout_eta_at"

        fun create(payoutEta: Date?) = ChargeWaitBSDialog().apply {
            arguments = Bundle().apply {
                // A Date whose time is exactly -1 ms is read back as missing as well.
                putLong(KEY_WAIT_PAYOUT_AT, payoutEta?.time ?: -1L)
            }
        }

    }
}
