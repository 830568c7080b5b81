/*
 * Supplies the contact label from the app's string resources, so the text follows the device
 * locale.
 */
package app.details.contact

import android.content.Context
import app.R
import com.braredor.kmm.client.remote.RemoteFlags

class LocalizedContactItemFactory(
    private val appContext: Context,
    private val featureConfig: RemoteFlags,
) : ContactItemFactory(featureConfig) {
    override fun contactLabel(): String {
        return appContext.getString(R.string.details_drawer_application_text_contact_sitter_in_group)
    }
}
