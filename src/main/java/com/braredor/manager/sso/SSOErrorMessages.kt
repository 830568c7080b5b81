/*
 * Turns an SSO error code into the text shown to the user. Most codes read a fixed string resource
 * through the given Context, so the text follows that Context's locale. A Facebook exception
 * passes on its own message, or an empty string when that message is null. The `when` is used as
 * an expression and has no else branch, so every code needs its own case here.
 */
package com.braredor.manager.sso

import android.content.Context
import res.StringIds

object SSOErrorMessages {
    fun getErrorMessage(errorCode: SSOErrorCode, context: Context): String {
        return when (errorCode) {
            SSOErrorCode.FirebaseNoNetwork -> context.getString(StringIds.sso_error_no_network)
            SSOErrorCode.FirebasePlayServicesUpdateCancelled -> context.getString(StringIds.sso_error_play_services_update_cancelled)
            SSOErrorCode.FirebaseDeveloperError -> context.getString(StringIds.sso_error_developer)
            SSOErrorCode.FirebaseProviderError -> context.getString(StringIds.sso_error_provider)
            SSOErrorCode.FirebaseAnonymousUpgradeMergeConflict -> context.getString(StringIds.sso_error_anonymous_upgrade_merge_conflict)
            SSOErrorCode.FirebaseEmailMismatchError -> context.getString(StringIds.sso_error_email_mismatch)
            SSOErrorCode.FirebaseInvalidEmailLinkError -> context.getString(StringIds.sso_error_invalid_email_link)
            SSOErrorCode.FirebaseEmailLinkWrongDeviceError -> context.getString(StringIds.sso_error_email_link_wrong_device)
            SSOErrorCode.FirebaseEmailLinkPromptForEmailError -> context.getString(StringIds.sso_error_email_link_prompt_for_email)
            SSOErrorCode.FirebaseEmailLinkCrossDeviceLinkingError -> context.getString(StringIds.sso_error_email_link_cross_device_linking)
            SSOErrorCode.FirebaseEmailLinkDifferentAnonymousUserError -> context.getString(StringIds.sso_error_email_link_different_anonymous_user)
            SSOErrorCode.FirebaseEmptyTokenError -> context.getString(StringIds.sso_error_empty_token)
            is SSOErrorCode.FirebaseExceptionTokenError -> context.getString(StringIds.sso_error_token_exception)
            SSOErrorCode.BrowserMissing -> context.getString(StringIds.sso_error_browser_missing)
            is SSOErrorCode.FacebookExceptionError -> errorCode.message ?: ""
        }
    }
}
