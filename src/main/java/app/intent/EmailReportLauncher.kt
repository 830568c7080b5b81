/*
 * Implements each mail contact action by composing a support email and offering it through a
 * chooser restricted to apps that handle message/rfc822 sends. Every public method follows the
 * same steps: buildReportCode derives a short code from the user's role, id and app version, and
 * that code is formatted into the subject. sendReportEmail then logs the code, filters the mail
 * handlers and starts the chooser. The methods differ only in their recipient, subject and message
 * string resources, and some pick a babysitter-specific message. When no suitable app is found, an
 * error snackbar is shown in the given container instead.
 */
package app.intent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import app.base.Snackbars
import app.navigation2.MailContactNavigator
import data.util.isBabysitter
import data.util.isParent

import com.braredor.manager.router.MailReportException

import logging.Logger

import resources.StringIds

class EmailReportLauncher : MailContactNavigator {

    /**
     * Uses a single message for every role; the report code fills the subject's format argument,
     * so the subject carries a code such as BS.42.A.7.
     */
    override fun showMailContactDialog(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.showMailContactRecipient),
            activity.getString(StringIds.showMailContactSubject, report),
            activity.getString(StringIds.showMailContactMessage),
            report
        )
    }

    override fun hideMailContactDialog(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        // A null role makes the let return null, which is not equal to true, so the default
        // message is chosen; only a babysitter role selects the babysitter text.
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.hideMailContactRecipient),
            activity.getString(StringIds.hideMailContactSubject, report),
            activity.getString(if (data.role?.let { it.isBabysitter() } == true) StringIds.hideMailContactMessageBabysitter else StringIds.hideMailContactMessageDefault),
            report
        )
    }

    override fun updateMailContact(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.updateMailContactRecipient),
            activity.getString(StringIds.updateMailContactSubject, report),
            activity.getString(StringIds.updateMailContactMessage),
            report
        )
    }

    override fun refreshMailContact(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.refreshMailContactRecipient),
            activity.getString(StringIds.refreshMailContactSubject, report),
            activity.getString(if (data.role?.let { it.isBabysitter() } == true) StringIds.refreshMailContactMessageBabysitter else StringIds.refreshMailContactMessageDefault),
            report
        )
    }

    override fun dismissMailContact(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.dismissMailContactRecipient),
            activity.getString(StringIds.dismissMailContactSubject, report),
            activity.getString(StringIds.dismissMailContactMessage),
            report
        )
    }

    /**
     * The only action whose container may be null; sendReportEmail takes a nullable container, so
     * the snackbar call receives null when no mail app is found.
     */
    override fun bindMailContact(
        activity: FragmentActivity,
        containerView: ViewGroup?,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.bindMailContactRecipient),
            activity.getString(StringIds.bindMailContactSubject, report),
            activity.getString(if (data.role?.let { it.isBabysitter() } == true) StringIds.bindMailContactMessageBabysitter else StringIds.bindMailContactMessageDefault),
            report
        )
    }

    override fun unbindMailContact(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.unbindMailContactRecipient),
            activity.getString(StringIds.unbindMailContactSubject, report),
            activity.getString(if (data.role?.let { it.isBabysitter() } == true) StringIds.unbindMailContactMessageBabysitter else StringIds.unbindMailContactMessageDefault),
            report
        )
    }

    override fun showMailContactError(
        activity: FragmentActivity,
        containerView: ViewGroup,
        data: MailContactNavigator.MailContactData
    ) {
        val report = buildReportCode(data)
        sendReportEmail(
            activity,
            containerView,
            activity.getString(StringIds.showMailContactErrorRecipient),
            activity.getString(StringIds.showMailContactErrorSubject, report),
            activity.getString(StringIds.showMailContactErrorMessage),
            report
        )
    }

    /**
     * The format is role, user id, "A", then the app version code. For example, a babysitter with userId 42
     * on version 7 gives "BS.42.A.7". A null role, or one that is neither babysitter nor parent,
     * gives "UN".
     */
    private fun buildReportCode(data: MailContactNavigator.MailContactData): String {
        val roleCode = data.role?.let {
            when {
                it.isBabysitter() -> "BS"
                it.isParent() -> "PA"
                else -> "UN"
            }
        } ?: "UN"
        return "$roleCode.${data.userId}.A.${data.platformInfo.version}"
    }

    /**
     * Takes already resolved strings; here the report code is used only for logging, since the
     * subject already contains it.
     */
    private fun sendReportEmail(
        activity: FragmentActivity,
        containerView: ViewGroup?,
        email: String,
        subject: String,
        message: String,
        reportCode: String
    ) {
        // Logged as an exception before any intent is built, so the code is recorded even when no
        // mail app is found or the chooser fails to start.
        Logger.logException(MailReportException(reportCode))
        // EXTRA_EMAIL expects an array of addresses, so the single recipient is wrapped in one.
        val EMAIL = arrayOf(email)
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, EMAIL)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, message)
            // The message/rfc822 type narrows handlers to apps that accept an email message rather
            // than any plain text share.
            type = "message/rfc822"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val pm = activity.packageManager
        // A bare intent with the same action and type serves only to ask the package manager which
        // activities can handle it; the extras live on the template above.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "message/rfc822"
        val resInfo: List<ResolveInfo> = pm.queryIntentActivities(emailIntent, 0)
        val intents: MutableList<Intent> = ArrayList()
        for (res in resInfo) {
            val packageName = res.activityInfo.packageName
            // Skips every handler whose package name contains one of these fragments, so apps that
            // accept the type but are not meant for mail are left out of the chooser.
            if (packageName.contains("twitter") || packageName.contains("facebook") ||
                packageName.contains("com.Slack") ||
                packageName.contains("com.estrongs.android.pop") ||
                packageName.contains("com.google.android.apps.docs") ||
                packageName.contains("com.trello") ||
                packageName.contains("com.whatsapp")
            ) {
                continue
            }
            // Each kept handler gets its own copy of the template with recipient, subject and
            // body, pinned to that exact activity by package and class name.
            val intent1 = intent.clone() as Intent
            intent1.setPackage(res.activityInfo.packageName)
            intent1.setClassName(res.activityInfo.packageName, res.activityInfo.name)
            intents.add(intent1)
        }
        // An empty list after filtering means there is no mail app to offer, so the error is shown
        // and no chooser opens.
        if (intents.isEmpty()) {
            Snackbars.showError(containerView, activity.getString(StringIds.mailAppMissing))
            return
        }
        try {
            // The first pinned intent becomes the chooser's main target and is then removed so it
            // is not listed again among the initial intents; with three handlers, one is the
            // target and two are extra entries.
            val shareIntent = Intent.createChooser(intents[0], activity.getString(StringIds.mailChooserTitle))
            intents.removeAt(0)
            shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
            activity.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            // show canned error message
            Snackbars.showError(containerView, activity.getString(StringIds.mailAppMissing))
        }
    }

    companion object
}
