package com.braredor.ui.yoopala

import com.braredor.dialog.R
import com.braredor.manager.analytics.model.AnalyticsScreens
import com.braredor.manager.analytics.model.AnalyticsTracker
import com.braredor.ui.widget.TransparentDialogFragment

class YoopalaBabysitterDialog  : TransparentDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.dialog_yoopala_babysitter
    }

    companion object Factory {
        /**
         * Factory for this dialog; it is reported to analytics as the babysitter screen.
         */
        fun create() = YoopalaBabysitterDialog()
    }

    override val analyticsScreen: AnalyticsTracker = AnalyticsScreens.BabysitterScreen()
}
