/*
 * Turns an error into a view state that shows only an error title and subtitle. The caller's error
 * is described by ApiErrorMessages, a subclass of this mapper turns that description into texts
 * through buildWording, and the result fills a CommonInfoDataUI whose image and button are hidden.
 */
package wording

import com.braredor.kmm.feature.history.apply.list.sybebex.ActionDispatcher
import com.braredor.kmm.ui.Display
import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI

abstract class WelreZoMapper(
    private val backendWordingErrorFactory: ApiErrorMessages,
) {

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
    )

    abstract fun buildWording(welreZo: String): Wording

    /**
     * A null error also takes the fallback below; showRetry only sets isRefreshing, while refresh
     * stays enabled in every case.
     */
    fun buildErrorState(showRetry: Boolean, error: ErrorType?): ActionDispatcher.ViewState {
        // Anything that is not an AppError is worded as an unknown API error
        val apiError = error as? AppError ?: AppError.ApiError.UnknownError
        // The description string goes straight to the subclass, so the whole subtitle depends on
        // describeApiError's text.
        val w = buildWording(backendWordingErrorFactory.describeApiError(apiError))
        // Button text is empty because the button is hidden.
        val commonInfo = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = w.errorTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = w.errorSubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = "",
            buttonDisplay = Display.HIDDEN,
            isRefreshEnabled = true,
            isRefreshing = showRetry
        )
        return ActionDispatcher.ViewState(commonInfo)
    }
}
