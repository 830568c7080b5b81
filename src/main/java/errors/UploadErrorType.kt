/*
 * Groups upload error kinds into two sealed families, pick errors and send errors. Each kind is a
 * singleton identified by an id of the form "upload.<stage>.<reason>". Because both families are
 * sealed, a when over either family can be exhaustive without an else branch.
 */
package errors

import app.errors.ErrorType

sealed class UploadErrorType(id: String): ErrorType(id) {

    /**
     * Failures found while checking the chosen file's path: a null path, a directory, or a missing
     * file.
     */
    sealed class PickError(id: String): UploadErrorType(id) {
        object PickPathNullError: PickError("upload.pick.path_null")
        object PickDirectoryError: PickError("upload.pick.file_is_directory")
        object PickFileNotExistError: PickError("upload.pick.file_not_exist")
    }

    /**
     * Failures while sending the file, covering I/O, permission and stream-format problems, with a
     * catch-all unknown kind.
     */
    sealed class SendError(id: String): UploadErrorType(id) {
        object SendFileNotFoundError : SendError("upload.send.file_not_found")
        object SendTimeoutError : SendError("upload.send.timeout")
        object SendInterruptedError : SendError("upload.send.interrupted")
        object SendInterruptedIoError : SendError("upload.send.interrupted_io")
        object SendNotPermissionsError : SendError("upload.send.not_permissions")
        object ConnectionDroppedError : SendError("upload.send.connection_dropped")
        object ConnectionUnknownError : SendError("upload.send.connection_unknown")
        object EndStreamReadError : SendError("upload.send.end_stream_read")
        object NotProperlyFormattedError : SendError("upload.send.not_properly_formatted")
        object NotProperlyCompressedError : SendError("upload.send.not_properly_compressed")
        object SendUnknownError : SendError("upload.send.unknown")
    }

}
