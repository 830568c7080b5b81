/*
 * Turns a Kyc record and the UI status of the verify action into the KycContent page list for the
 * KYC flow. buildPostContent first derives a VerificationStatus, then asks the subclass for
 * wording, section texts and formatted errors. It fills an intro page and a verify page and
 * finally picks which pages to show. Subclasses supply only the text, while visibility, button
 * state, dialog route, enablement and page order are decided here.
 */
package com.braredor.kmm.feature.kyc.post.content

import app.account.VerificationStatus
import app.dialog7.DialogAction
import app.model.Kyc
import com.braredor.kmm.feature.kyc.post.KycContent
import com.braredor.kmm.feature.kyc.post.PostPageState
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class KycPostBuilder(
    private val dateFactory: DateFormatter,
) {
    fun buildPostContent(
        kyc: Kyc?,
        uiStatus: UIStatus?,
    ): KycContent {

        // The whens below have no null branch, so the parsed status is non-null even when kyc is
        // null.
        val verificationStatus = VerificationStatus.parse(kyc)
        val wording = buildWording(verificationStatus)
        val wordingContent = buildWordingContent()
        // Error values are stringified before formatting, and a null kyc or error list passes null
        // through.
        val errors = formatErrors(kyc?.errors?.map { it.toString() })

        val introPage = PostPageState.IntroPage(
            titleText = wording.introTitleText,
            subtitleText = wording.introSubtitleText,
            startButton = ButtonState.NormalButtonState(wording.introButton)
        )

        // The error row is visible only when formatted errors exist and the status is Error, so
        // errors on a Pending record stay hidden. The name subtitle joins the non-null names:
        // "Ann" and null give "Ann", and a blank result falls back to the placeholder.
        val verifyPage = PostPageState.VerifyPage(
            headerTitleText = wording.verifyTitleText,
            headerSubtitleText = wording.verifySubtitleText,
            headerErrorText = errors,
            headerErrorDisplay = visibilityOf(errors != null && verificationStatus == VerificationStatus.Error),
            illuState = when (verificationStatus) {

                VerificationStatus.Valid -> PostPageState.VerifyPage.VerifyIlluState.ValidState
                VerificationStatus.Pending -> PostPageState.VerifyPage.VerifyIlluState.PendingState
                VerificationStatus.Error -> PostPageState.VerifyPage.VerifyIlluState.ErrorState
                VerificationStatus.Nonexistent -> PostPageState.VerifyPage.VerifyIlluState.NoneState
            },
            nameTitleText = wordingContent.nameTitleText,
            nameSubtitleText = listOfNotNull(
                kyc?.firstName,
                kyc?.lastName
            ).joinToString(" ")
                .ifBlank { wordingContent.nameSubtitleText },
            birthdayTitleText = wordingContent.birthdayTitleText,
            birthdaySubtitleText = kyc?.birthday
                ?.let { dateFactory.formatLongDate(it) }
                ?: wordingContent.birthdaySubtitleText,
            addressTitleText = wordingContent.addressTitleText,
            addressSubtitleText = kyc?.address
                ?: wordingContent.addressSubtitleText,
            verifyButtonState = when (verificationStatus) {
                VerificationStatus.Valid -> null
                VerificationStatus.Pending -> ButtonState.NormalButtonState(wording.verifyButton)
                // For Error and Nonexistent the button follows uiStatus: null and ERROR show the
                // label, SUCCESS and JOB_SCHEDULER show a tick, and LOADING shows the loading
                // state.
                VerificationStatus.Error,
                VerificationStatus.Nonexistent -> when (uiStatus) {

                    null -> ButtonState.NormalButtonState(
                        text = wording.verifyButton
                    )

                    UIStatus.SUCCESS,
                    UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(
                        icon = Icon.IC_TICK
                    )

                    UIStatus.LOADING -> ButtonState.LoadingButtonState

                    UIStatus.ERROR -> ButtonState.NormalButtonState(
                        text = wording.verifyButton
                    )
                }
            },
            verifyButtonRoad = when (verificationStatus) {
                VerificationStatus.Valid -> null
                VerificationStatus.Pending -> DialogAction.TrustDocumentUploadPendingDialogTag
                VerificationStatus.Error,
                VerificationStatus.Nonexistent -> DialogAction.TrustDocumentUploadFrontDialogTag
            },
            verifyButtonEnable = when (uiStatus) {
                // Enablement depends only on uiStatus: the button is disabled while loading or
                // after success or scheduling.
                null -> true

                UIStatus.SUCCESS,
                UIStatus.JOB_SCHEDULER -> false

                UIStatus.LOADING -> false

                UIStatus.ERROR -> true

            },
        )

        // Only Nonexistent shows the intro page ahead of the verify page.
        val pages = when (verificationStatus) {
            VerificationStatus.Valid -> listOf(verifyPage)
            VerificationStatus.Pending -> listOf(verifyPage)
            VerificationStatus.Error -> listOf(verifyPage)
            VerificationStatus.Nonexistent -> listOf(
                introPage,
                verifyPage
            )
        }
        return KycContent(
            pages = pages,
        )

    }

    /**
     * A null result is what hides the error row; an empty string would leave the row visible for
     * Error.
     */
    abstract fun formatErrors(errors: List<String>?): String?
    abstract fun buildWording(verificationStatus: VerificationStatus?): Wording
    abstract fun buildWordingContent(): WordingContent
    data class WordingContent(
        val nameTitleText: String,
        val nameSubtitleText: String,

        val birthdayTitleText: String,
        val birthdaySubtitleText: String,

        val addressTitleText: String,
        val addressSubtitleText: String,
    )

    /**
     * verifyButton is shown for Pending, and for Error or Nonexistent when uiStatus is null or
     * ERROR.
     */
    data class Wording(
        val introTitleText: String,
        val introSubtitleText: String,
        val introButton: String,

        val verifyTitleText: String,
        val verifySubtitleText: String,
        val verifyButton: String,
    )
}
