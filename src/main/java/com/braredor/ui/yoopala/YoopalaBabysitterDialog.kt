/*
 * Transparent dialog that shows the Yoopala babysitter layout and reports its own analytics
 * screen. create builds a fresh instance.
 */
package com.braredor.ui.yoopala

import com.braredor.dialog.R
import analytics.SybebexScreen
import analytics.Analytics
import com.braredor.ui.widget.TransparentDialogFragment

class YoopalaBabysitterDialog  : TransparentDialogFragment() {

    override val layoutResId: Int get() {
        return R.layout.dialog_yoopala_babysitter
    }

    companion object Factory {
        fun create() = YoopalaBabysitterDialog()
    }

    override val analyticsScreen: Analytics = SybebexScreen.DetailsApplyDialogYoopalaBabysitter
}
