/*
 * Supplies the privacy settings title from an Android string resource; the rest of the settings
 * item comes from SettingsItemBuilder.
 */
package app.settings.item

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteLinks

class AndroidSettingsItemBuilder(
    private val appContext: Context,
    urlSettingsConfig: RemoteLinks,
) : SettingsItemBuilder(urlSettingsConfig) {
    override fun buildTitle(): String = appContext.getString(ResourceIds.settings_privacy_title)
}
