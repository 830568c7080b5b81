/*
 * Resolves the label from a string resource through the app context on each read.
 */
package app.text2

import android.content.Context
import app.res3.ResourceIds

class AppTextProvider(
    private val appContext: Context
) : ReviewCacheStore() {
    
    override val label: String
        get() = appContext.getString(ResourceIds.labelText)
}
