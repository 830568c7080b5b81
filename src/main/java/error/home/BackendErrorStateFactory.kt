/*
 * Turns an optional ErrorType into the home bottom sheet's error state. createErrorState narrows
 * the error to an AppError and asks ApiErrorMessages for its backend description. It hands that
 * string to the subclass's toWording and copies the resulting three texts into a visible
 * CommonInfoDataUI wrapped in HomeBottomSheetState.ErrorState. Both refresh flags come from the
 * caller unchanged.
 */
package error.home

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.ui.Display

abstract class BackendErrorStateFactory(backendWordingErrorFactory: ApiErrorMessages) {

    /**
     * Shared by every createErrorState call; only describeApiError is used on it.
     */
    private val wordingErrorFactory = backendWordingErrorFactory

    /**
     * Same shape as the details Wording but a separate type, so wordings from the two factories
     * never compare equal to each other.
     */
    class Wording(
        private val errorTitleText: String,
        private val errorSubtitleText: String,
        private val errorButtonText: String
    ) {
        fun getTitleText(): String = errorTitleText
        fun getSubtitleText(): String = errorSubtitleText
        fun getButtonText(): String = errorButtonText

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false

            if (errorTitleText != other.errorTitleText) return false
            if (errorSubtitleText != other.errorSubtitleText) return false
            if (errorButtonText != other.errorButtonText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorTitleText.hashCode()
            result = 31 * result + errorSubtitleText.hashCode()
            result = 31 * result + errorButtonText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(" +
                    "errorTitleText=$errorTitleText, " +
                    "errorSubtitleText=$errorSubtitleText, " +
                    "errorButtonText=$errorButtonText)"
        }
    }

    fun createErrorState(
        isRefreshing: Boolean,
        isRefreshEnabled: Boolean,
        errorType: ErrorType?,
    ): HomeBottomSheetState.ErrorState {

        // Errors that are not AppError fall back to the unknown API error.
        val appError: AppError = errorType as? AppError ?: AppError.ApiError.UnknownError
        // describeApiError never receives null, because a null errorType also lands on
        // UnknownError through the elvis above.
        val backendWording = wordingErrorFactory.describeApiError(appError)

        val wording = toWording(backendWording)

        val dataUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.getTitleText(),
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.getSubtitleText(),
            subtitleDisplay = Display.VISIBLE,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = wording.getButtonText(),
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = isRefreshEnabled,
            isRefreshing = isRefreshing,
        )

        return HomeBottomSheetState.ErrorState(
            infoDataUI = dataUI,
        )
    }

    /**
     * Receives the backend description string; each subclass decides how, or whether, it shapes
     * the three texts.
     */
    abstract fun toWording(welreZo: String): Wording
}
