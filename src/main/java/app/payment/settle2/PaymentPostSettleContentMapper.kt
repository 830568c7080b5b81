/*
 * Maps the post-settle payment proxy state to the screen's loading, info and content parts, using
 * texts that subclasses choose for the last repository error. Exactly one part is meant to show.
 * The info panel wins on an error or an already-settled intent. Otherwise the loader shows until a
 * payment intent id arrives, and then the content shows.
 */
package app.payment.settle2

import app.errors.AppError
import app.errors.ErrorType
import app.payment.PaymentPostSettleProxyState
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleContentMapper {

    abstract fun getWording(errorType: ErrorType?): Wording

    fun toPaymentPostSettleContentUI(
            proxyState: PaymentPostSettleProxyState?
    ): PaymentPostSettleContentDataUI {
        // With a null proxy state, a null error type is passed, so subclasses must give default
        // texts.
        val wording = getWording(proxyState?.lastRepositoryError)

        val hasError = proxyState?.postPaymentIntentStatus == UIStatus.ERROR

        // A null proxy state gives false here, because null never equals "succeeded". For example,
        // if both status fields are null and paymentIntentStatus is "succeeded", the result is
        // true.
        val isSucceeded = proxyState?.getPaymentIntentStatus == null
                && proxyState?.postPaymentIntentFreeStatus == null
                && proxyState?.paymentIntentStatus == "succeeded"

        val isInfoVisible = hasError || isSucceeded

        // A null subtitle becomes an empty string, which hides the subtitle further down.
        val statusText = if (isSucceeded) wording.alreadyPayedInfoText
        else  wording.subtitleInfoText.orEmpty()

        // The piggy icon marks a payment already made. The bank icon marks the two missing
        // babysitter account errors. Any other case has no icon, which hides the image.
        val iconSource = if (isSucceeded) Icon.IC_PIGGY
        else when (proxyState?.lastRepositoryError) {
            AppError.ApiError.PaymentError.NoBabysitterAccountError,
            AppError.ApiError.PaymentError.NoBabysitterBankAccountError -> Icon.IC_BANK

            else -> null
        }

        // Example: with a null proxy state, no info is shown and the id is null, so only the
        // loader is visible.
        val loadingDisplay = visibilityOf(proxyState?.paymentIntentId == null
                && isInfoVisible.not())
        val contentLayoutDisplay = visibilityOf(proxyState?.paymentIntentId != null
                && isInfoVisible.not())
        val infoDisplay  = visibilityOf(isInfoVisible)

        return PaymentPostSettleContentDataUI(
                loadingDataUI = CommonLoadingData(
                        loadingDisplay
                ),
                infoDataUI = CommonInfoDataUI(
                        layoutDisplay =  infoDisplay,
                        titleText = wording.titleInfoText,
                        titleDisplay = visibilityOf(infoDisplay.isVisible),
                        subtitleText = statusText,
                        subtitleDisplay = visibilityOf(infoDisplay.isVisible
                                && statusText.isNotBlank()),
                        imageIcon = iconSource,
                        imageDisplay = visibilityOf(infoDisplay.isVisible
                                && iconSource != null),
                        buttonText = wording.buttonInfoText,
                        buttonDisplay = visibilityOf(infoDisplay.isVisible
                                && isSucceeded.not()),
                        isRefreshEnabled = isSucceeded.not(),
                        isRefreshing = false,
                ),
                contentLayoutDisplay = contentLayoutDisplay
        )
    }

    data class Wording(
            val titleInfoText: String,
            val subtitleInfoText: String?,
            val alreadyPayedInfoText: String,
            val buttonInfoText: String
    )
}
