/*
 * Shows a report dialog for abuse in one of three modes: "user", "sybebex" or "application". The
 * factory that builds the dialog picks the mode and stores it under "abuse_mode" in the arguments,
 * next to the "user" and "sybebex" ids that ReportDialog reads. onCreate reads the mode, which
 * then selects the analytics tracker, the view-model call made by sendReport, and the subtitle set
 * in onViewCreated. A missing or unknown mode gives no tracker, no subtitle and no request.
 */
package com.braredor.ui.report

import android.os.Bundle
import android.view.View
import com.braredor.data.model.ApplicationItem
import com.braredor.data.model.SybebexData
import com.braredor.data.model.CommunityModel
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.ReportTracker
import com.braredor.report.Drawables
import com.braredor.report.Strings
import com.braredor.ui.util.BottomSheetUtils

class AbuseDialog : ReportDialog() {
    companion object {
        /**
         * Only "user" is stored. User mode never reads the sybebex id.
         */
        fun fromUser(user : CommunityModel): AbuseDialog {
            val dialog = AbuseDialog()

            val bundle = Bundle().apply {
                putString("abuse_mode","user")
                // Ids are stored with putInt because ReportDialog reads them back with getInt.
                user.id?.let { putInt("user", it) }
            }
            dialog.arguments = bundle

            return dialog
        }

        /**
         * If authorId is null, no "user" key is written, so ReportDialog keeps userId null and
         * submitReport sends nothing.
         */
        fun fromSybebex(sybebex : SybebexData): AbuseDialog {
            val dialog = AbuseDialog()

            val bundle = Bundle().apply {
                putString("abuse_mode","sybebex")
                // The sybebex's author is the user being reported.
                sybebex.authorId?.let { putInt("user", it) }
                sybebex.sybebexId?.let { putInt("sybebex", it) }
            }
            dialog.arguments = bundle

            return dialog
        }
        /**
         * The application's userId is the reported user. The sybebex id is stored so that
         * sendReport can make the sybebex call.
         */
        fun fromApplication(application : ApplicationItem): AbuseDialog {
            val dialog = AbuseDialog()

            val bundle = Bundle().apply {
                putString("abuse_mode","application")
                application.userId?.let { putInt("user", it) }
                application.sybebexId?.let { putInt("sybebex", it) }
            }
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * Stays null until onCreate reads "abuse_mode" from the arguments.
     */
    private var abuseMode : String? = null

    /**
     * Evaluated once, on first access. If that access came before onCreate set abuseMode, the
     * cached tracker would stay null for the dialog's lifetime.
     */
    private val analyticsModel : ReportTracker? by lazy {
        when (abuseMode) {
            "sybebex" -> ReportTracker.Sybebex()
            "application" -> ReportTracker.Application()
            "user" -> ReportTracker.User()
            else -> null
        }
    }

    override fun getAnalyticsModel(): AnalyticsTracker? {
        return analyticsModel
    }

    /**
     * ReportDialog.submitReport calls this only with non-blank text and a non-null user id.
     */
    override fun sendReport(userId: Int, text: String) {
        // "application" makes the same sybebex call as "sybebex". An unknown mode sends
        // nothing.
        when (abuseMode) {
            "user" -> viewModel.reportUserAbuse(userId, text)
            "sybebex" -> getSybebexId()?.let { viewModel.reportSybebexAbuse(it, userId, text) }
            "application" -> getSybebexId()?.let { viewModel.reportSybebexAbuse(it, userId, text) }
        }
    }

    override fun getEmptyErrorMessage(): Int {
        return Strings.report_dialog_abuse_placeholder_error_empty
    }

    override fun getSendButtonText(): String {
        // Fragment.getString needs an attached context, so an empty string is returned while the
        // fragment is not added.
        return if(isAdded) getString(Strings.report_dialog_abuse_button_send) else ""
    }

    override fun getSuccessMessage(): Int {
        return Strings.report_dialog_abuse_success_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.arguments?.let {
            // abuseMode is read after super.onCreate, which has already read the "user" and
            // "sybebex" ids.
            this.abuseMode = it.getString("abuse_mode")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        /* Set Icon */
        BottomSheetUtils.setIconRes(getIconView(), Drawables.ic_info)

        /* Set Title */
        getTitleView()?.setText(Strings.report_dialog_abuse_title)

        /* Set Subtitle */
        val subTitle = when(abuseMode) {
            "sybebex" -> {
                getString(Strings.report_dialog_abuse_subtitle_sybebex)
            }
            "application" -> {
                getString(Strings.report_dialog_abuse_subtitle_application)
            }
            "user" -> {
                getString(Strings.report_dialog_abuse_subtitle_user)
            }
            else -> { null }
        }
        subTitle?.let {
            getSubtitleView()?.setText(it)
        }

        /* Set hint */
        abuseLayout?.hint = getString(Strings.report_dialog_abuse_placeholder)

        /* Set close */
        getCloseButton()?.setText(getString(Strings.report_dialog_abuse_button_close))
    }

    override fun onTextChanged(text: String) {

    }
}
