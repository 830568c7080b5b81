/*
 * Builds the error state for the history booking list. An ErrorType is narrowed to an AppError,
 * described as text by ApiErrorMessages and handed to the subclass's createWording, whose title
 * and subtitle fill a CommonInfoDataUI that shows only text. Wording is a value holder compared on
 * both texts.
 */
package historyerror

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.kmm.ui.Display

abstract class WelreZoFactory(
    private val backendWordingErrorFactory: ApiErrorMessages
) {

    fun createErrorState(isRefreshEnabled: Boolean, errorType: ErrorType?): ListUiState.ErrorState {
        // as? binds before ?:, so a null errorType or one that is not an AppError falls back to
        // AppError.ApiError.UnknownError.
        val error = errorType as? AppError ?: AppError.ApiError.UnknownError
        val wordingError = backendWordingErrorFactory.describeApiError(error)
        val wording = createWording(wordingError)
        // Image and button stay hidden, with no icon and an empty button text; isRefreshEnabled is
        // fixed at true and the parameter only sets isRefreshing.
        val dataUI = CommonInfoDataUI(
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
            isRefreshing = isRefreshEnabled
        )
        return ListUiState.ErrorState(dataUI)
    }

    abstract fun createWording(welreZo: String): Wording

    class Wording(val errorTitleText: String, val errorSubtitleText: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false
            if (errorTitleText != other.errorTitleText) return false
            if (errorSubtitleText != other.errorSubtitleText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = errorTitleText.hashCode()
            result = 31 * result + errorSubtitleText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(errorTitleText=$errorTitleText, errorSubtitleText=$errorSubtitleText)"
        }
    }
}
