/*
 * Turns an error type into user-facing text, mostly by picking a string resource id and resolving
 * it through the Context. describe dispatches on the concrete error family to one of four
 * extension functions, and describeOrNull wraps it for a nullable repository error and context. A
 * payment API error returns its own text instead of a resource, and app errors go through a
 * wording helper built around a string provider.
 */
package app.state

import android.content.Context
import app.errors.AppError
import app.errors.AppStringProvider
import app.errors.ErrorType
import app.errors.RepositoryError
import app.errors.WordingError
import errors.NetworkErrorType
import errors.PaymentErrorType
import errors.UploadErrorType
import res.StringIds
import java.io.InvalidClassException

fun ErrorType.describe(context: Context): String {
    // An error type outside the four handled families throws InvalidClassException rather than
    // falling back to a default message.
    return when (this) {
        is AppError -> describeWith(context)
        is UploadErrorType -> messageText(context)
        is PaymentErrorType -> errorText(context)
        is NetworkErrorType -> actionText(context)
        else -> throw InvalidClassException("$this not implemented yet")
    }
}

fun RepositoryError?.describeOrNull(context: Context?): String? {
    context ?: return null
    // Null when the context, the error or its type is null; describe can still throw for an
    // unhandled family.
    return this?.type?.describe(context) ?: return null
}

fun NetworkErrorType.actionText(context: Context): String {
    return context.getString(
        when (this) {
            // Both network cases resolve to the same message.
            NetworkErrorType.NetworkIoError -> StringIds.error_network
            NetworkErrorType.NetworkUnknownError -> StringIds.error_network
        }
    )
}

fun UploadErrorType.messageText(context: Context): String {
    return context.getString(
        when (this) {

            UploadErrorType.PickError.PickPathNullError -> StringIds.error_pick_path_null
            UploadErrorType.PickError.PickDirectoryError -> StringIds.error_pick_directory
            UploadErrorType.PickError.PickFileNotExistError -> StringIds.error_pick_file_not_exist

            UploadErrorType.SendError.EndStreamReadError -> StringIds.error_send_end_stream_read
            UploadErrorType.SendError.SendTimeoutError -> StringIds.error_send_timeout
            UploadErrorType.SendError.ConnectionDroppedError -> StringIds.error_send_connection_dropped
            UploadErrorType.SendError.ConnectionUnknownError -> StringIds.error_send_connection_unknown
            UploadErrorType.SendError.SendFileNotFoundError -> StringIds.error_send_file_not_found
            UploadErrorType.SendError.SendInterruptedIoError -> StringIds.error_send_interrupted_io
            UploadErrorType.SendError.SendInterruptedError -> StringIds.error_send_interrupted
            UploadErrorType.SendError.NotProperlyCompressedError -> StringIds.error_send_not_properly_compressed
            UploadErrorType.SendError.NotProperlyFormattedError -> StringIds.error_send_not_properly_formatted
            UploadErrorType.SendError.SendNotPermissionsError -> StringIds.error_send_no_permissions
            UploadErrorType.SendError.SendUnknownError -> StringIds.error_send_unknown
        }
    )
}

fun PaymentErrorType.errorText(context: Context): String {
    return when (this) {
        PaymentErrorType.PaymentUnknownError -> context.getString(StringIds.error_payment_unknown)
        // Requiring action and cancelling share one generic payment message; only the unknown case
        // has its own id.
        PaymentErrorType.PaymentRequireActionError -> context.getString(StringIds.error_payment)
        PaymentErrorType.PaymentCancelError -> context.getString(StringIds.error_payment)
        is PaymentErrorType.PaymentApiError -> this.text
    }
}

/**
 * Builds a new string provider and wording helper on every call, so nothing is kept between
 * messages.
 */
fun AppError.describeWith(context: Context): String =
    WordingError(AppStringProvider(context)).describeApiError(this)
