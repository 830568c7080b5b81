/*
 * Fills the contact dialog wording from string resources through the application Context. Only the
 * title takes an argument: the full name it is given is placed into the title format string, and
 * the other four texts are fixed.
 */
package app.road.contact

import android.content.Context
import app.res3.ResourceIds

class DefaultRoadContactItemFactory(private val appContext: Context) : RoadContactItemFactory() {
    override fun getWording(userFullName: String): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.string_dialog_contact_title, userFullName),
            subtitleText = appContext.getString(ResourceIds.string_dialog_contact_subtitle),
            phoneText = appContext.getString(ResourceIds.string_dialog_contact_phone),
            smsText = appContext.getString(ResourceIds.string_dialog_contact_sms),
            closeText = appContext.getString(ResourceIds.string_dialog_contact_close)
        )
    }
}
