/*
 * Builds a dialog with the duplicate-user icon for a given DuplicateFromRoad case. A subclass
 * supplies the wording, the road picks which subtitle appears, and the injected SessionInfoFactory
 * supplies the contact route.
 */
package app.ui.roadfailure

import app.dialog6.Dialog as DialogUI
import app.dialog7.DialogAction.DuplicateFromRoad as Road
import app.session.SessionInfoFactory
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon

abstract class RoadFailureFactory(
    private val mailFactory: SessionInfoFactory,
) {
    fun toScreen(road: Road): DialogUI {
        // wording() is read once, and every text in the dialog comes from this result.
        val w = wording()
        return DialogUI(
            icon = Icon.IC_DUPLICATE_USER,
            titleText = w.titleText,
            subtitleText = when (road) {
                // The when is used as an expression with no else, so these three branches must
                // cover every road case.
                Road.DuplicateFromFacebook -> w.subtitleTriedWithFacebookText
                Road.DuplicateFromSMS -> w.subtitleTriedWithSMSText
                Road.DuplicateFromApple -> w.subtitleTriedWithAppleText
            },
            contactButton = NormalButtonState(w.contactText),
            contactRoad = mailFactory.createDetailInfo(),
            closeButton = NormalButtonState(w.closeText),
        )
    }

    /**
     * Subclasses supply one subtitle for each road plus the title, contact and close texts.
     */
    abstract fun wording(): Wording

    data class Wording(
        val titleText: String,
        val subtitleTriedWithFacebookText: String,
        val subtitleTriedWithSMSText: String,
        val subtitleTriedWithAppleText: String,
        val contactText: String,
        val closeText: String,
    )
}
