/*
 * Turns subclass-supplied wording and an email-already-exists dialog action into a RedirectDialog.
 * Subclasses only provide wording, while buildWordingUI picks the subtitle and sets the redirect
 * button's visibility from the action.
 */
package login.retry

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.visibilityOf
import app.dialog7.DialogAction
import dialog.redirect.RedirectDialog

abstract class RetryWordingProvider {

    data class Wording(
        val titleText: String,
        val subtitleTryWithFacebookText: String,
        val subtitleTryWithSmsText: String,
        val subtitleTryWithAppleText: String,
        val redirectText: String,
        val closeText: String
    )

    abstract val wording: Wording

    fun buildWordingUI(
        road: DialogAction.EmailAlreadyExistRedirectDialog
    ): RedirectDialog {
        // Wording is read once here, so a resource-backed getter resolves its strings only once
        // per build.
        return wording
            .let { emailWording ->
                RedirectDialog(
                    icon = Icon.IC_DUPLICATE_USER,
                    titleText = emailWording.titleText,
                    subtitleText = when {

                        // The branches are checked in order. A null or blank facebookId gives the
                        // Facebook subtitle even when the phone is unverified. With an id such as
                        // "abc" and isPhoneVerified false, the SMS subtitle is used.
                        road.facebookId.isNullOrBlank() -> {
                            emailWording.subtitleTryWithFacebookText
                        }
                        !road.isPhoneVerified -> {
                            emailWording.subtitleTryWithSmsText
                        }
                        else -> {
                            emailWording.subtitleTryWithFacebookText
                        }

                    },
                    redirectDisplay = visibilityOf(road.hasRedirect),
                    redirectButton = ButtonState.NormalButtonState(emailWording.redirectText),
                    closeButton = ButtonState.NormalButtonState(emailWording.closeText)
                )
            }
    }

}
