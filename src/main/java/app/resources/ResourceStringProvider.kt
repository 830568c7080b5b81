/*
 * Supplies the top bar title from the string resource ResourceIds.topbarTitle through the app
 * Context.
 */
package app.resources

import android.content.Context
import app.res3.ResourceIds

class ResourceStringProvider(
    private val appContext: Context,
) : TopbarFactory() {
    override fun getTitle(): String = appContext.getString(ResourceIds.topbarTitle)
}
