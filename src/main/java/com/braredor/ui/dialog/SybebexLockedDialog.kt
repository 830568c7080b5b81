package com.braredor.ui.dialog

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import com.braredor.kmm.ui.Icon

/** The babysitter's locked confirmation of a home feed sybebex (SybebexRouter2.showSybebexLocked). */
class SybebexLockedDialog : SybebexConfirmDialog() {

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.DialogSybebexLockedScreen
    override val resultKey = "sybebex_locked"
    override val icon = Icon.IC_LOCK_PRIVATE
    override val titleRes = SybebexDialogStrings.lockedTitle
    override val subtitleRes = SybebexDialogStrings.lockedSubtitle
    override val confirmRes = SybebexDialogStrings.lockedConfirm
    override val cancelRes = SybebexDialogStrings.lockedCancel

    companion object {
        fun newInstance(sybebexId: Int) = SybebexLockedDialog().withSybebexId(sybebexId)
    }
}
