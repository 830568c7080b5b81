/*
 * Supplies the terms header text from an app string resource; the inherited createHeader builds
 * the settings item.
 */
package app.help

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteLinks

class AppUrlHeader(
    private val appContext: Context,
    urlSettingsConfig: RemoteLinks
) : UrlHeader(urlSettingsConfig) {

    override fun getText() = appContext.getString(ResourceIds.urlHeaderText)
}
