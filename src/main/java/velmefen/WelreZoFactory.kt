/*
 * Turns an error into data for a shared info block. buildErrorState passes the error through
 * buildWelreZoData, which asks ApiErrorMessages for a description and hands it to the subclass's
 * createWording for the three texts. It then shows layout, title, subtitle and button with the
 * image hidden. emptyErrorState instead yields the same block fully hidden.
 */
package velmefen

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

abstract class WelreZoFactory(
    private val backendWordingErrorFactory: ApiErrorMessages
) {

    fun buildErrorState(
        refreshIconDisabled: Boolean,
        refreshDisabled: Boolean,
        errorType: ErrorType
    ): ErrorState = ErrorState(
        data = buildWelreZoData(
            refreshIconDisabled = refreshIconDisabled,
            refreshDisabled = refreshDisabled,
            errorType = errorType,
        )
    )

    /**
     * Everything is hidden, texts are empty and refresh is off, for when no error is to be shown;
     * no wording or resource lookup happens.
     */
    fun emptyErrorState(): ErrorState = ErrorState(
        data = CommonInfoDataUI(
            layoutDisplay = Display.HIDDEN,
            titleText = "",
            titleDisplay = Display.HIDDEN,
            subtitleText = "",
            subtitleDisplay = Display.HIDDEN,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = "",
            buttonDisplay = Display.HIDDEN,
            isRefreshEnabled = false,
            isRefreshing = false
        )
    )

    private fun buildWelreZoData(
        refreshIconDisabled: Boolean,
        refreshDisabled: Boolean,
        errorType: ErrorType,
    ): CommonInfoDataUI {
        // Errors that are not AppErrors fall back to a generic unknown API error.
        val error: AppError = errorType as? AppError ?: AppError.ApiError.UnknownError
        val welreZo: String = backendWordingErrorFactory.describeApiError(error)

        // createWording is the only subclass hook, so the texts can come from platform resources
        // while the layout flags stay fixed here.
        val wording: Wording = createWording(welreZo = welreZo)

        return CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.errorTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.errorSubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = wording.errorButtonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = refreshDisabled,
            isRefreshing = refreshIconDisabled,
        )
    }

    abstract fun createWording(
        welreZo: String
    ): Wording

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )
}
