/*
 * Gives result contracts that take an Intent and return a list of URIs a helper that reads every
 * URI an Intent carries.
 */
package activity.result.contract

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

abstract class IntentUriExtractor : ActivityResultContract<Intent, List<Uri>>() {
    companion object {
        // Collects the data URI and all clip data URIs, without duplicates and in order.
        fun Intent.extractUris(): List<Uri> {
            // A LinkedHashSet keeps insertion order, so the data URI, if present, comes first, and
            // a clip item that repeats it is dropped.
            val uris = mutableSetOf<Uri>()
            data?.let { uris.add(it) }
            val clipData = clipData
            if (clipData == null && uris.isEmpty()) return emptyList()
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).uri?.let { uris.add(it) }
                }
            }
            return ArrayList(uris)
        }
    }
}
