/*
 * Shows the dialog_seen_by layout as a transparent dialog fragment reported to analytics as
 * DialogSeenByScreen; create() returns a fresh instance with no arguments.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import com.braredor.R
import com.braredor.ui.widget.TransparentDialogFragment

class SeenByDialog : TransparentDialogFragment() {
    override val layoutResId = R.layout.dialog_seen_by

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.DialogSeenByScreen

    companion object {
        fun create() = SeenByDialog()
    }
}
