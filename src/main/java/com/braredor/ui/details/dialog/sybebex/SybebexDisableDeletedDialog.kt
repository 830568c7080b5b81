package com.braredor.ui.details.dialog.sybebex

import analytics.Analytics
import analytics.SybebexScreen
import com.braredor.ui.details.dialog.DetailsAlertDialog
import com.braredor.ui.details.dialog.DetailsDialogIds

/**
 * Tells a babysitter that the sybebex can no longer be applied to.
 */
class SybebexDisableDeletedDialog : DetailsAlertDialog() {

    override val analyticsScreen: Analytics = SybebexScreen.DialogDisableDeleted

    override fun title(): String = getString(DetailsDialogIds.sybebex_disable_deleted_title)

    override fun subtitle(): String = getString(DetailsDialogIds.sybebex_disable_deleted_subtitle)

    companion object {
        fun newInstance() = SybebexDisableDeletedDialog()
    }
}
