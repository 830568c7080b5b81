/*
 * Turns a chat contact option dialog action into a ContactDialog. Subclasses supply the five texts
 * through getWording. createItem wraps the phone, SMS and close texts in normal button states and
 * attaches phone and SMS actions that carry the user's telephone and full name.
 */
package app.road.contact

import app.dialog2.ContactDialog
import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState

abstract class RoadContactItemFactory {
    fun createItem(road: DialogAction.ChatContactOptionDialog): ContactDialog {
        // A null full name becomes an empty string only for the wording; the phone and SMS actions
        // below still get the original name, which may be null.
        val name = road.userFullName.orEmpty()
        return with (getWording(name)) {
            ContactDialog(
                imageUrl = road.imageUrl,
                titleText = titleText,
                subtitleText = subtitleText,
                phoneButton = ButtonState.NormalButtonState(phoneText),
                phoneRoad = DialogAction.OpenExternalPhone(
                    road.userTelephone,
                    road.userFullName
                ),
                smsButton = ButtonState.NormalButtonState(smsText),
                smsRoad = DialogAction.OpenExternalSMS(
                    road.userTelephone,
                    road.userFullName
                ),
                closeButton = ButtonState.NormalButtonState(closeText)
            )
        }
    }

    /**
     * Called once per createItem with the name that is already non-null, and its five texts fill
     * the title, subtitle and three button labels.
     */
    abstract fun getWording(userFullName: String): Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val phoneText: String,
        val smsText: String,
        val closeText: String
    )
}
