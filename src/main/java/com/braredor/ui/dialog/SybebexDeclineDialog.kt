package com.braredor.ui.dialog

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import com.braredor.kmm.ui.Icon

/** The babysitter's decline confirmation of a home feed sybebex (SybebexRouter2.showSybebexDecline). */
class SybebexDeclineDialog : SybebexConfirmDialog() {

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.DialogSybebexDeclineScreen
    override val resultKey = "sybebex_decline"
    override val icon = Icon.IC_CLOSE
    override val titleRes = SybebexDialogStrings.declineTitle
    override val subtitleRes = SybebexDialogStrings.declineSubtitle
    override val confirmRes = SybebexDialogStrings.declineConfirm
    override val cancelRes = SybebexDialogStrings.declineCancel

    companion object {
        fun newInstance(sybebexId: Int) = SybebexDeclineDialog().withSybebexId(sybebexId)
    }
}
