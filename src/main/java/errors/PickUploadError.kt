/*
 * Repository error for failures while picking a file to upload, printing the type, path and cause
 * message.
 */
package errors

import app.errors.RepositoryError

/**
 * The constructor is private, so only the nested subclasses can extend this.
 */
sealed class PickUploadError private constructor(
    type: UploadErrorType,
    private val filePath: String?,
    private val cause: Throwable?,
) : RepositoryError(type) {
    override fun toString(): String {
        return "[PICK_UPLOAD] type:$type; filePath:$filePath; throwable : ${cause?.message}"
    }

    /**
     * Always passes a null cause, so the printout shows "null" as the throwable message.
     */
    class PickFailure(
        type: UploadErrorType.PickError,
        filePath: String?
    ) : PickUploadError(type, filePath, null)
}
