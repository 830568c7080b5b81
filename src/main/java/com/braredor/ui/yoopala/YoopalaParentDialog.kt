/*
 * Transparent dialog for the Yoopala parent layout with its own analytics screen, built through
 * create.
 */
package com.braredor.ui.yoopala

import com.braredor.dialog.R
import analytics.SybebexScreen
import analytics.Analytics
import com.braredor.ui.widget.TransparentDialogFragment

class YoopalaParentDialog  : TransparentDialogFragment() {

    override val layoutResId: Int get() {
        return R.layout.dialog_yoopala_parent
    }

    companion object Factory {
        fun create() = YoopalaParentDialog()
    }

    override val analyticsScreen: Analytics = SybebexScreen.DialogYoopalaParent
}
