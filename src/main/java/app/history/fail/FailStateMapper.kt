/*
 * Turns an optional error into a failed history state. The error is narrowed to an AppError and
 * described by ApiErrorMessages. The subclass's createWording turns that description into a title
 * and subtitle, which go into a CommonInfoDataUI with both shown.
 */
package app.history.fail

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryState
import com.braredor.kmm.ui.Display

abstract class FailStateMapper(
    private val backendWordingErrorFactory: ApiErrorMessages
) {

    fun toFailState(
        isLoggedIn: Boolean,
        error: ErrorType?
    ): FailedHistoryState.Error {

        // Any error that is not an AppError, null included, is described as
        // AppError.ApiError.UnknownError.
        val apiError = when (error) {
            is AppError -> error
            else -> AppError.ApiError.UnknownError
        }

        // The backend description is used only as input to the subclass wording, not shown on its
        // own.
        val wording = createWording(
            backendWordingErrorFactory.describeApiError(apiError)
        )

        // Title and subtitle are visible, and the last argument passes isLoggedIn through
        // unchanged.
        return FailedHistoryState.Error(
            CommonInfoDataUI(
                Display.VISIBLE,
                wording.errorTitleText,
                Display.VISIBLE,
                wording.errorSubtitleText,
                Display.VISIBLE,
                null,
                Display.HIDDEN,
                "",
                Display.HIDDEN,
                true,
                isLoggedIn
            )
        )

    }

    abstract fun createWording(welreZo: String): Wording

    data class Wording(val errorTitleText: String, val errorSubtitleText: String)
}
