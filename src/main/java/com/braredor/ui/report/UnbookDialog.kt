/*
 * Shows an unbook report for a sybebex. fromSybebex stores the user and sybebex ids that
 * ReportDialog reads in onCreate. sendReport sends the report through viewModel.reportUnbook.
 * onViewCreated fills in the fixed unbook icon, title, subtitle, hint and close text after the
 * base class has wired the send button and the view model.
 */
package com.braredor.ui.report

import android.os.Bundle
import android.view.View
import com.braredor.data.model.SybebexData
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.ReportTracker
import com.braredor.report.Drawables
import com.braredor.report.Strings
import com.braredor.ui.util.BottomSheetUtils

/**
 * Unbook report for a sybebex. It always uses the Unbook tracker and ignores "abuse_mode".
 */
class UnbookDialog : ReportDialog() {
    companion object {
        fun fromSybebex(sybebex : SybebexData): UnbookDialog {
            val dialog = UnbookDialog()

            val bundle = Bundle().apply {
                putString("abuse_mode","sybebex")
                // Unlike AbuseDialog, this uses sybebex.userId rather than authorId as the
                // reported user.
                sybebex.userId?.let { putInt("user", it) }
                sybebex.sybebexId?.let { putInt("sybebex", it) }
            }
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * Created once, on first access; every later call to getAnalyticsModel returns that same
     * tracker.
     */
    private val analyticsModel by lazy { ReportTracker.Unbook() }

    override fun getAnalyticsModel(): AnalyticsTracker? {
        return analyticsModel
    }

    override fun sendReport(userId: Int, text: String) {
        // Without a sybebex id nothing is sent.
        getSybebexId()?.let { viewModel.reportUnbook(it, userId, text) }
    }

    override fun getEmptyErrorMessage(): Int {
        return Strings.report_dialog_unbook_placeholder_error_empty
    }

    override fun getSendButtonText(): String {
        // Returns an empty string while the fragment is not added, because getString needs an
        // attached context.
        return if(isAdded) getString(Strings.report_dialog_unbook_button_send) else ""
    }

    override fun getSuccessMessage(): Int {
        return Strings.report_dialog_unbook_success_message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs first, binding the view model and the send clicks before these texts
        // are set.
        super.onViewCreated(view,savedInstanceState)

        /* Set Icon */
        BottomSheetUtils.setIconRes(getIconView(), Drawables.ic_help)

        /* Set Title */
        getTitleView()?.setText(Strings.report_dialog_unbook_title)

        /* Set Subtitle */
        getSubtitleView()?.setText(Strings.report_dialog_unbook_subtitle)

        /* Set hint */
        abuseLayout?.hint = getString(Strings.report_dialog_unbook_placeholder)

        /* Set close */
        getCloseButton()?.setText(getString(Strings.report_dialog_unbook_button_close))
    }

    override fun onTextChanged(text: String) {

    }
}
