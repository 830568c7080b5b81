/*
 * Turns an optional error into a PaSuccessState.ErrorState: ApiErrorMessages describes the error,
 * a subclass turns that description into a title and subtitle, and the result fills a visible info
 * block.
 */
package wording

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.kmm.ui.Display

abstract class BackendWordingErrorMapper(
    private val backendWordingErrorFactory: ApiErrorMessages
) {
    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
    )

    /**
     * A null error gets the same unknown-API-error wording as any non-AppError; isRefreshing
     * passes straight to the info block.
     */
    fun createSuccessState(
        isRefreshing: Boolean,
        error: ErrorType?,
    ): PaSuccessState.ErrorState {
        // Errors that are not an AppError are worded as an unknown API error
        val knownError = error as? AppError ?: AppError.ApiError.UnknownError
        /**
         * The base class only places the two texts; subclasses decide how the description becomes
         * them.
         */
        val wording = createWording(
            welreZo = backendWordingErrorFactory.describeApiError(
                apiError = knownError
            )
        )
        /**
         * Image and button stay hidden with empty button text, so only title and subtitle show,
         * and refresh stays enabled whatever the error.
         */
        return PaSuccessState.ErrorState(
            infoDataUI = CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = null,
                imageDisplay = Display.HIDDEN,
                buttonText = "",
                buttonDisplay = Display.HIDDEN,
                isRefreshEnabled = true,
                isRefreshing = isRefreshing,
            )
        )
    }

    /**
     * Receives the describeApiError text and returns the two strings shown; called once per
     * createSuccessState.
     */
    abstract fun createWording(
        welreZo: String,
    ): Wording
}
