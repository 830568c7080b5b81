/*
 * Turns an Android Uri into a filesystem path string, or null when none can be found. getFilePath
 * dispatches on the kind of Uri. Document Uris go by provider authority to the downloads, external
 * storage or media resolvers, other content Uris query the MediaStore DATA column, and file Uris
 * give their path directly. When the DATA query throws IllegalArgumentException, the content is
 * copied into the app cache and the copy's path is returned. The media resolver can also read the
 * path behind an open file descriptor through /proc. Each resolver's failures are reported through
 * Logger with an exception naming the Uri.
 */
package com.braredor.ui.camera

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.system.Os
import android.text.TextUtils
import com.braredor.util.logException
import logging.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class UriPathResolver {
    /**
     * A null input stream leaves the file untouched; on IOException the partial file is deleted,
     * so the exists check in copyContentToCache then reports failure.
     */
    private fun copyUriToFile(context: Context, uri: Uri, file: File) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return
            val outputStream = FileOutputStream(file)
            copyStream(inputStream, outputStream)
            inputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }

    /**
     * Names the cache copy after the Uri's last path segment; a null Uri or a blank segment gives
     * null without copying.
     */
    private fun copyContentToCache(context: Context, uri: Uri?): String? {
        uri ?: return null

        val segment = uri.lastPathSegment
        if (!segment.isNullOrBlank()) {
            val parentDir = context.cacheDir.absolutePath
            val destFile = File(parentDir + File.separator + segment)

            // The segment can contain separators or "..", so the canonical-path check keeps the
            // destination inside the cache directory; for example, a segment "../x" resolves
            // outside it and returns null.
            if (!isInsideDir(File(parentDir), destFile)) {
                return null
            }

            copyUriToFile(context, uri, destFile)

            return if (destFile.exists()) destFile.absolutePath else null
        }

        return null
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val dirPath = dir.canonicalPath
            val filePath = file.canonicalPath
            // Appending the separator stops a sibling such as /cache2/f from matching a directory
            // /cache; the directory itself fails too, since its canonical path lacks the trailing
            // separator.
            filePath.startsWith(dirPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Reads the _data column of the first row; a null cursor or an empty result gives null.
     */
    private fun queryDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        return try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.getString(index)
            } else {
                null
            }
        } catch (e: IllegalArgumentException) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks the
            // column; that case falls back to copying the content into the cache.
            logException(e)
            copyContentToCache(context, uri)
        } finally {
            // finally runs after the fallback copy as well, so the cursor is closed on every path.
            cursor?.close()
        }
    }

    private fun resolveDocumentPath(context: Context, uri: Uri): String? {
        // Each known authority returns from inside the when; only an unknown authority reaches the
        // report and the null below.
        val exception = when (uri.authority) {
            "com.android.providers.downloads.documents" -> return resolveDownloadsPath(context, uri)
            "com.android.externalstorage.documents" -> return resolveExternalStoragePath(uri)
            "com.android.providers.media.documents" -> return resolveMediaPath(context, uri)
            else -> UriSolverDocumentUnknownException(uri)
        }
        Logger.report(exception)
        return null
    }

    private fun resolveDownloadsPath(context: Context, uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        if (!docId.isNullOrBlank()) {
            // A "raw:" document id already holds the path, e.g.
            // "raw:/storage/emulated/0/Download/a.pdf" gives "/storage/emulated/0/Download/a.pdf".
            if (docId.startsWith("raw:")) return docId.replace(
                "raw:",
                ""
            )
        }

        val contentUriPrefixesToTry = listOf(
            "content://downloads/public_downloads",
            "content://downloads/my_downloads",
            "content://downloads/all_downloads"
        )

        // Tries each downloads base Uri in turn with the numeric id appended, and stops at the
        // first non-null path. A non-numeric id makes toLong throw, which the catch turns into
        // null for every prefix, ending in the report below.
        return contentUriPrefixesToTry
            .firstNotNullOfOrNull { prefix ->
                try {
                    ContentUris
                        .withAppendedId(Uri.parse(prefix), docId.toLong())
                        .let {
                            queryDataColumn(context, it, null, null)
                        }
                } catch (_: Exception) {
                    null
                }
            }.also { path ->
                if (path == null) {
                    Logger.report(UriSolverDocumentDownloadException(uri))
                }
            }
    }

    private fun resolveExternalStoragePath(uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        // An id such as "primary:DCIM/a.jpg" becomes the external storage directory plus
        // "/DCIM/a.jpg"; any other volume prefix is reported and gives null.
        val split = docId.split(":")
        if ("primary".equals(split[0], ignoreCase = true)) {
            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
        } else {
            Logger.report(UriSolverDocumentExternalStorageException(uri))
        }
        return null
    }

    private fun resolveMediaPath(context: Context, uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        val split = docId.split(":")
        // The type before the colon picks the MediaStore table; unknown types return null without
        // a report.
        val contentUri = when (split[0]) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> return null
        }

        // Looks the row up by the id after the colon, e.g. "image:42" queries the images table
        // with _id=42.
        queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let {
            return it
        }

        // When the query finds nothing, the path is read from an open descriptor instead; a
        // missing file is reported together with its cause.
        try {
            resolveFileDescriptorPath(context, uri)?.let {
                return it
            }
            Logger.report(UriSolverDocumentMediaException(uri))
        } catch (e: FileNotFoundException) {
            Logger.report(UriSolverDocumentMediaException(uri, e))
        }

        return null
    }

    @Throws(FileNotFoundException::class)
    private fun resolveFileDescriptorPath(context: Context, uri: Uri): String? {
        // use closes the descriptor once the link has been read, so the returned string does not
        // depend on the descriptor staying open.
        return context.contentResolver.openFileDescriptor(uri, "r")?.use {
            resolveFdPath(it)
        }
    }

    // Follows the /proc link of the open descriptor to the real file path
    private fun resolveFdPath(pfd: ParcelFileDescriptor): String? {
        return try {
            val targetPath = Os.readlink(File("/proc/self/fd/" + pfd.fd).absolutePath)
            // Only absolute targets outside /proc/ and /fd/ are accepted; any other target means
            // no ordinary file stands behind the descriptor.
            if (
                !TextUtils.isEmpty(
                    targetPath
                ) && targetPath[0] == '/' && !targetPath.startsWith(
                    "/proc/"
                ) && !targetPath.startsWith("/fd/")
            ) targetPath
            else null
        } catch (e: IOException) {
            ""
        } catch (e: Exception) {
            null
        }
    }

    private fun resolveContentPath(context: Context, uri: Uri): String? {
        return queryDataColumn(context, uri, null, null)
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream): Int {
        val buffer = ByteArray(2048)
        val bufferedInput = BufferedInputStream(input, 2048)
        val bufferedOutput = BufferedOutputStream(output, 2048)
        var count = 0
        var n: Int

        try {
            while ((bufferedInput.read(buffer, 0, 2048).also { n = it }) != -1) {
                bufferedOutput.write(buffer, 0, n)
                count += n
            }
            bufferedOutput.flush()
        } finally {
            try {
                bufferedOutput.close()
            } catch (e: IOException) {
                logException(e)
            }
            try {
                bufferedInput.close()
            } catch (e: IOException) {
                logException(e)
            }
        }

        return count
    }

    fun getFilePath(context: Context, uri: Uri): String? {
        return when {
            // Document Uris also carry the content scheme, so they are tested first; a file Uri's
            // path comes back unchanged and any other scheme gives null.
            DocumentsContract.isDocumentUri(context, uri) -> resolveDocumentPath(context, uri)
            "content".equals(uri.scheme, ignoreCase = true) -> resolveContentPath(context, uri)
            "file".equals(uri.scheme, ignoreCase = true) -> uri.path
            else -> null
        }
    }

    companion object
}
