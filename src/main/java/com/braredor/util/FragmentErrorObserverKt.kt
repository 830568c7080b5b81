/*
 * Turns RepositoryError values emitted by LiveData into snackbars. The activity form goes through
 * showErrorWithAction, which hides some sign-up conflicts and offers a support-mail action for
 * duplicate accounts. The other observers show a plain snackbar. Every path ends in showErrorView,
 * which needs a non-null error, view and context. The last few functions are aliases under other
 * names.
 */
package com.braredor.util

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.base.Snackbars
import app.errors.AppError
import app.errors.RepositoryError
import app.fetch.DataResource
import app.navigation2.MailContactNavigator
import app.state.describeOrNull
import com.braredor.BraredorApp
import com.braredor.manager.UserSessionManager
import resources.StringIds
import platform.PlatformInfo

/**
 * Each emitted error is handled with the receiver activity, for as long as lifecycleOwner is
 * active.
 */
fun FragmentActivity.attachErrorObserver(
    error: LiveData<RepositoryError?>,
    lifecycleOwner: LifecycleOwner,
    group: ViewGroup?,
) {
    error.observe(lifecycleOwner) { errorParent ->
        showErrorWithAction(this, group, errorParent)
    }
}

/**
 * Shows each non-null error as a snackbar without an action button.
 */
fun observeErrors(error: LiveData<RepositoryError?>, lifecycleOwner: LifecycleOwner, group: ViewGroup?) {
    error.observe(lifecycleOwner) { errorParent -> showErrorMessage(group, errorParent) }
}

/** Shows the error of each failed result emitted while lifecycleOwner is active as a plain snackbar. */
fun observeEvents(events: LiveData<DataResource?>, lifecycleOwner: LifecycleOwner, group: ViewGroup?) {
    events.observe(lifecycleOwner) { resource -> showErrorMessage(group, resource?.error) }
}

private fun showErrorMessage(group: ViewGroup?, error: RepositoryError?) {
    error ?: return
    showErrorView(group, error)
}

private fun showErrorWithAction(activity: FragmentActivity, group: ViewGroup?, error: RepositoryError?) {
    error ?: return
    // Nothing is shown when the application is not BraredorApp or resourceCache or httpEngine is
    // missing.
    val appComponent = (activity.application as? BraredorApp)?.appComponent
    val clientSession = appComponent?.clientConfig
    val routerMail = appComponent?.resourceCache ?: return
    val platformInfo = appComponent.httpEngine ?: return
    val type = error.type
    // Email, phone-number and Facebook-id conflicts show no snackbar at all.
    if (type is AppError.ApiError.UserError.UserEmailAlreadyExistsError ||
        type is AppError.ApiError.UserError.UserPhoneNumberAlreadyExistsError ||
        type is AppError.ApiError.UserError.FacebookIdAlreadyExistsError
    ) {
        return
    } else if (type is AppError.ApiError.UserError.DuplicateAccountError && clientSession != null) {
        // A duplicate account gets the support action only when clientConfig is present. Otherwise
        // it falls through to the plain snackbar below.
        showErrorView(group, error, activity.getString(StringIds.supportAction), View.OnClickListener { openSupportMail(platformInfo, routerMail, activity, group, it) })
    } else {
        showErrorView(group, error)
    }
}

private fun openSupportMail(
    platformInfo: PlatformInfo,
    routerMail: MailContactNavigator,
    activity: FragmentActivity,
    group: ViewGroup?,
    view: View,
) {
    // Nothing opens when group is null, and a missing user id is sent as -1.
    routerMail.refreshMailContact(
        activity = activity,
        container = group ?: return, mailContactData = MailContactNavigator.MailContactData(
            platformInfo = platformInfo,
            role = UserSessionManager.authState,
            userId = UserSessionManager.settingsRepository.userId ?: -1
        )

    )
}

/**
 * Shows the error's description as a snackbar, with actionLabel and listener as an optional
 * action. It returns silently if the error, view or context is missing.
 */
fun showErrorView(view: View?, error: RepositoryError?,actionLabel: String? = null, listener: View.OnClickListener?= null) {
    error ?: return
    view ?: return
    val context = view.context ?: return
    Snackbars.Clipboard.showAction(
        view,
        error.describeOrNull(context),
        actionLabel,
        listener
    )
}

@JvmName("showErrorViewOrDefaultOf")
fun showErrorViewOrDefault(view: View?, error: RepositoryError?) = showErrorView(view, error)

// The name the sybebex details screen calls for its load errors.
fun showError(view: View?, error: RepositoryError?) = showErrorView(view, error)

fun View.showErrorViewOrDefault(error: RepositoryError?) = showErrorView(this, error)
// The form that takes the activity as its first argument.
@JvmName("attachErrorObserverOf")
fun attachErrorObserver(
    activity: FragmentActivity,
    error: LiveData<RepositoryError?>,
    lifecycleOwner: LifecycleOwner,
    group: ViewGroup?,
) = activity.attachErrorObserver(error, lifecycleOwner, group)
