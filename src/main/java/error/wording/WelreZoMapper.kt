/*
 * Turns an optional error into a HistoryState.Error for display. createViewState normalises the
 * error and asks the injected ApiErrorMessages for its description. It hands that text to the
 * subclass's createWording and places the resulting title and subtitle into a CommonInfoDataUI
 * where only text is visible.
 */
package error.wording

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.kmm.ui.Display

abstract class WelreZoMapper(
    private val backendWordingErrorFactory: ApiErrorMessages
) {

    fun createViewState(
        shouldShowBack: Boolean,
        errorInfo: ErrorType?
    ): HistoryState.Error {
        // A null error, or one that is not an AppError, falls back to
        // AppError.ApiError.UnknownError, so a description is always requested.
        val errorStateInfo = ((errorInfo as? AppError) ?: AppError.ApiError.UnknownError)
        val createdWording = createWording(
            welreZo = backendWordingErrorFactory.describeApiError(
                apiError = errorStateInfo
            )
        )
        // Image and button are hidden, with empty button text; refresh is always enabled, and
        // isRefreshing takes the value of shouldShowBack.
        val errorData = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = createdWording.errorTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = createdWording.errorSubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = "",
            buttonDisplay = Display.HIDDEN,
            isRefreshEnabled = true,
            isRefreshing = shouldShowBack
        )
        return HistoryState.Error(
            infoDataUI = errorData
        )
    }

    /**
     * Receives the described error text and returns both display strings built from it.
     */
    internal abstract fun createWording(welreZo: String): Wording

    /**
     * Compared by value: two instances are equal when both the title and the subtitle text match.
     */
    class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String
    ) {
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
