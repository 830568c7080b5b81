package files

import android.net.Uri
import java.io.File

/**
 * The file behind a file:// uri (the crop screen writes its result to a local file); any other
 * uri, or one without a path, gives null.
 */
object UriFileConverter {
    fun convert(uri: Uri): File? =
        if (uri.scheme == null || uri.scheme == "file") uri.path?.let(::File) else null
}
