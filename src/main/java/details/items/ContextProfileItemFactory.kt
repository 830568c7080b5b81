/*
 * Gives ProfileItemFactory its count wording by reading Android string resources through the given
 * Context, since ProfileItemFactory itself holds no Context.
 */
package details.items

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls

class ContextProfileItemFactory(
    apiConfig: RemoteUrls,
    private val appContext: Context,
    extended: Boolean,
) : ProfileItemFactory(apiConfig, extended) {

    // ================================================================
    // ==== IMPLEMENTATION ============================================ IMPLEMENTATION ====
    // ================================================================

    override fun formatCountText(countOf: Int): String {
        // Zero gets a string with no argument, and 1 gets its own string. Every other value,
        // negatives included, goes to countMany with the number as text, so 3 gives countMany
        // formatted with "3". createItem only calls this with counts above zero.
        return when (countOf) {
            0 -> {
                this.appContext.getString(ResourceIds.countZero)
            }
            1 -> {
                this.appContext.getString(ResourceIds.countOne, countOf.toString())
            }
            else -> {
                this.appContext.getString(ResourceIds.countMany, countOf.toString())
            }
        }
    }

}
