package app.picture.errormap

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import com.braredor.kmm.feature.picture.list.ListMessage

/**
 * Always yields an ErrorMessage, described by the injected ApiErrorMessages.
 */
abstract class PictureErrorMapper(
    private val errorFactory: ApiErrorMessages,
) {
    // Error types that are not AppError are described with the generic fallback error.
    fun toListItem(errorType: ErrorType): ListMessage =
        ListMessage.ErrorMessage(
            contentText = errorFactory.describeApiError((errorType as? AppError ?: AppError.ApiError.UnknownError)),
        )
}
