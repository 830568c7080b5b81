package com.braredor.ui.dialog

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import com.braredor.kmm.ui.Icon

/** The babysitter's hide confirmation of a home feed sybebex (SybebexRouter2.showSybebexHide). */
class SybebexHideDialog : SybebexConfirmDialog() {

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.DialogSybebexHideScreen
    override val resultKey = "sybebex_hide"
    override val icon = Icon.IC_CLOSE
    override val titleRes = SybebexDialogStrings.hideTitle
    override val subtitleRes = SybebexDialogStrings.hideSubtitle
    override val confirmRes = SybebexDialogStrings.hideConfirm
    override val cancelRes = SybebexDialogStrings.hideCancel

    companion object {
        fun newInstance(sybebexId: Int) = SybebexHideDialog().withSybebexId(sybebexId)
    }
}
