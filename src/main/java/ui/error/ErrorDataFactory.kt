package ui.error

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

/**
 * Builds the info block for error screens; subclasses supply the platform wording through
 * createWording.
 */
abstract class ErrorDataFactory(
    private val backendWordingErrorFactory: ApiErrorMessages,
) {
    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )

    fun createErrorData(
        isButtonEnabled: Boolean,
        error: ErrorType?,
    ): DetailsUserContentErrorDataUI {
        // Anything that is not an AppError is reported as an unknown API error
        val errorMessage = (error as? AppError)
            ?: AppError.ApiError.UnknownError
        /**
         * The backend message reaches the screen only where createWording places it.
         */
        val backendErrorMessage = backendWordingErrorFactory.describeApiError(errorMessage)
        val wording = createWording(backendErrorMessage)
        /**
         * The button text is filled, but the button stays HIDDEN with its icon VISIBLE; its state
         * follows isButtonEnabled.
         */
        return DetailsUserContentErrorDataUI(
            CommonInfoDataUI(
                titleDisplay = Display.VISIBLE,
                title = wording.errorTitleText,
                subtitleDisplay = Display.VISIBLE,
                subtitle = wording.errorSubtitleText,
                descriptionDisplay = Display.VISIBLE,
                description = null,
                mainButtonDisplay = Display.HIDDEN,
                mainButton = wording.errorButtonText,
                mainButtonIconDisplay = Display.VISIBLE,
                isEnabledState = true,
                mainButtonState = isButtonEnabled
            )
        )
    }

    /**
     * Everything is hidden and disabled with empty strings, which clears the error block without a
     * null value.
     */
    fun createHiddenData(): DetailsUserContentErrorDataUI = DetailsUserContentErrorDataUI(
        CommonInfoDataUI(
            titleDisplay = Display.HIDDEN,
            title = "",
            subtitleDisplay = Display.HIDDEN,
            subtitle = "",
            descriptionDisplay = Display.HIDDEN,
            description = null,
            mainButtonDisplay = Display.HIDDEN,
            mainButton = "",
            mainButtonIconDisplay = Display.HIDDEN,
            isEnabledState = false,
            mainButtonState = false
        )
    )


    /**
     * Receives the backend message for the resolved error, once per createErrorData call.
     */
    abstract fun createWording(welreZo: String): Wording
}
