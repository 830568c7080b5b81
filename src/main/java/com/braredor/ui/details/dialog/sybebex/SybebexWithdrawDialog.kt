package com.braredor.ui.details.dialog.sybebex

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds
import com.braredor.ui.util.getApplicationId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.putApplicationId

/**
 * Asks a babysitter to confirm the withdrawal of an application; a confirmation posts the
 * "sybebex_withdraw_confirm" result with the sybebex and application ids.
 */
class SybebexWithdrawDialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.DialogSybebexWithdrawScreen

    override val confirmLabel: Int = DetailsDialogIds.sybebex_withdraw_confirm

    override fun title(): String = getString(DetailsDialogIds.sybebex_withdraw_title)

    override fun subtitle(): String = getString(DetailsDialogIds.sybebex_withdraw_subtitle)

    override fun onConfirm() {
        val args = requireArguments()
        setFragmentResult("sybebex_withdraw_confirm", Bundle().apply {
            putInt("extra_sybebex_id", args.getSybebexId() ?: 0)
            putApplicationId(args.getApplicationId())
        })
    }

    companion object {
        fun newInstance(sybebexId: Int, applicantId: Int) = SybebexWithdrawDialog().apply {
            arguments = Bundle().apply {
                putInt("extra_sybebex_id", sybebexId)
                putApplicationId(applicantId)
            }
        }
    }
}
