/*
 * Supplies the contact title from the app's string resources, so the base SettingsItemFactory can
 * build the contact item.
 */
package settings.support

import android.content.Context
import app.res3.ResourceIds
import app.session.SessionInfoFactory

internal class AppSettingsItemFactory(
    private val appContext: Context,
    mailFactory: SessionInfoFactory
) : SettingsItemFactory(mailFactory) {

    override fun getTitle(): String {
        return appContext.getString(ResourceIds.contactTitle)
    }

}
