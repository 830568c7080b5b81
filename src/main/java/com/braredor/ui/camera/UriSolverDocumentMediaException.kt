/*
 * Exception raised when a media document URI cannot be read, optionally keeping the cause.
 */
package com.braredor.ui.camera

import android.net.Uri

class UriSolverDocumentMediaException(uri: Uri, cause: Throwable? = null) : Exception("Fail to read uri: $uri", cause)
