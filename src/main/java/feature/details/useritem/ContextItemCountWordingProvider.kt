/*
 * Chooses an item count label from string resources, with separate strings for zero, one and more.
 */
package feature.details.useritem

import android.content.Context
import app.res3.ResourceIds

class ContextItemCountWordingProvider(appContext: Context) : ItemCountWordingProvider() {
    private val context = appContext

    override fun getCountText(count: Int): String {
        // For example, 0 uses itemCountNone with no argument, 1 uses itemCountOne with "1", and 5
        // or -2 use itemCountMany.
        return when (count) {
            0 -> context.getString(ResourceIds.itemCountNone)
            1 -> context.getString(ResourceIds.itemCountOne, count.toString())
            else -> context.getString(ResourceIds.itemCountMany, count.toString())
        }
    }
}
