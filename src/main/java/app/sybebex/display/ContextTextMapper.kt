/*
 * Picks the see-applications string resource by count. Above 1 it uses the many form, exactly 1
 * the single form, and 0 or a negative count the none form, which takes no argument.
 */
package app.sybebex.display

import android.content.Context
import app.res3.ResourceIds

class ContextTextMapper(
    private val appContext: Context
) : SybebexTextMapper() {

    override fun textForCount(count: Int): String {
        return when {
            count > 1 -> appContext.getString(ResourceIds.seeApplicationsMany, count)
            count == 1 -> appContext.getString(ResourceIds.seeApplicationsOne, count)
            else -> appContext.getString(ResourceIds.seeApplicationsNone)
        }
    }
}
