/*
 * Exception raised when an external storage document URI cannot be read.
 */
package com.braredor.ui.camera

import android.net.Uri

class UriSolverDocumentExternalStorageException(uri: Uri) : Exception("Fail to read uri: $uri")
