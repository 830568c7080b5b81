/*
 * Gives the settings item factory its title text from an Android string resource.
 */
package settings.items

import android.content.Context
import app.res3.ResourceIds

class ContextTextProvider(
    private val appContext: Context
) : SettingsItemFactory() {

    /**
     * Reads the resource on each call.
     */
    override fun getTitle(): String {
        return appContext.getString(ResourceIds.settingsItemTitle)
    }
}
