/*
 * Returns the providedText string resource, looked up through the application context on every
 * call.
 */
package app.text

import android.content.Context
import app.res3.ResourceIds

public class ResourceTextProvider(
    private val appContext: Context
) : TextProvider() {
    override fun text(): String {
        return this.appContext.getString(ResourceIds.providedText)
    }

}
