/*
 * Supplies the Android string resources for the seen-by text that SeenByBuilder selects, passing
 * the count to each resource as a string argument.
 */
package app.seenby

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls

internal class AndroidSeenByBuilder(
    private val appContext: Context,
    apiConfig: RemoteUrls
) : SeenByBuilder(apiConfig) {

    override fun textForOverflow(count: Int): String =
        appContext.getString(ResourceIds.seenByCountOverflow, count.toString())

    override fun textForCount(count: Int): String =
        when {
            // Counts above 1 use the many string, exactly 1 uses the one string, and zero or
            // negative counts use the none string, which takes no argument.
            count > 1 -> appContext.getString(ResourceIds.seenByCountMany, count.toString())
            count == 1 -> appContext.getString(ResourceIds.seenByCountOne, count.toString())
            else -> appContext.getString(ResourceIds.seenByCountNone)
        }


}
