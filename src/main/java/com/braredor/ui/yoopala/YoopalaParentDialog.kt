package com.braredor.ui.yoopala

import com.braredor.dialog.R
import com.braredor.manager.analytics.model.AnalyticsScreens
import com.braredor.manager.analytics.model.AnalyticsTracker
import com.braredor.ui.widget.TransparentDialogFragment

class YoopalaParentDialog  : TransparentDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_yoopala_parent
    }

    companion object Factory {
        /**
         * Factory for this dialog; it is reported to analytics as the parent screen.
         */
        fun create() = YoopalaParentDialog()
    }

    override val analyticsScreen: AnalyticsTracker = AnalyticsScreens.ParentScreen()
}
