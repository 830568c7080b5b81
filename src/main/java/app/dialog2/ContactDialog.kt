/*
 * Holds the content of a contact dialog: an image, a title and subtitle, a phone button and an SMS
 * button each paired with the DialogAction it triggers, and a close button. The fields are private
 * and read through explicit getters. As a data class it still gets generated equals, hashCode and
 * copy over all eight constructor values.
 */
package app.dialog2

import app.dialog7.DialogAction
import com.braredor.kmm.ui.ButtonState
import image.ImageUrl

data class ContactDialog(
    private val imageUrl: ImageUrl,
    private val titleText: String,
    private val subtitleText: String,
    private val phoneButton: ButtonState.NormalButtonState,
    private val phoneRoad: DialogAction,
    private val smsButton: ButtonState.NormalButtonState,
    private val smsRoad: DialogAction,
    private val closeButton: ButtonState.NormalButtonState,
) {

    fun getCloseButton(): ButtonState.NormalButtonState {
        return closeButton
    }

    fun getImageUrl(): ImageUrl {
        return imageUrl
    }

    fun getPhoneButton(): ButtonState.NormalButtonState {
        return phoneButton
    }

    fun getPhoneRoad(): DialogAction {
        return phoneRoad
    }

    fun getSmsButton(): ButtonState.NormalButtonState {
        return smsButton
    }

    fun getSmsRoad(): DialogAction {
        return smsRoad
    }

    fun getSubtitleText(): String {
        return subtitleText
    }

    fun getTitleText(): String {
        return titleText
    }

    /**
     * Overrides the generated toString, so the text starts with "Dialog(" rather than the class
     * name.
     */
    override fun toString(): String {
        return "Dialog(imageUrl=$imageUrl, titleText=$titleText, subtitleText=$subtitleText, phoneButton=$phoneButton" +
            ", phoneRoad=$phoneRoad, smsButton=$smsButton, smsRoad=$smsRoad, closeButton=$closeButton)"
    }
}
