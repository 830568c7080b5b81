/*
 * Builds the error block of the user details content, either as a visible error or fully hidden.
 * createErrorData turns an error into a backend message, gets the subclass's wording around that
 * message through createWording, and puts the wording into a CommonInfoDataUI with the image
 * hidden.
 */
package ui.error

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

abstract class ErrorDataFactory(
    private val backendWordingErrorFactory: ApiErrorMessages,
) {
    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )

    /**
     * Refresh is always enabled for a shown error. The isButtonEnabled flag is passed on as
     * isRefreshing.
     */
    fun createErrorData(
        isButtonEnabled: Boolean,
        error: ErrorType?,
    ): DetailsUserContentErrorDataUI {
        // Anything that is not an AppError is reported as an unknown API error
        val errorMessage = (error as? AppError)
            ?: AppError.ApiError.UnknownError
        /**
         * The message comes from the backend wording for the resolved error. A null error resolves
         * to the unknown API error too.
         */
        val backendErrorMessage = backendWordingErrorFactory.describeApiError(errorMessage)
        val wording = createWording(backendErrorMessage)
        return DetailsUserContentErrorDataUI(
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = null,
                imageDisplay = Display.HIDDEN,
                buttonText = wording.errorButtonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = isButtonEnabled
            )
        )
    }

    /**
     * Every text is empty, every part is hidden, and refresh is both disabled and not running.
     */
    fun createHiddenData(): DetailsUserContentErrorDataUI = DetailsUserContentErrorDataUI(
        CommonInfoDataUI(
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


    /**
     * Gets the backend error message and returns the title, subtitle and button texts.
     */
    abstract fun createWording(welreZo: String): Wording
}
