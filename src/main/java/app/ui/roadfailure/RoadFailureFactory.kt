package app.ui.roadfailure

import app.dialog6.DialogUI
import app.model.Model.Road
import app.session.SessionInfoFactory
import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon

abstract class RoadFailureFactory(
    private val mailFactory: SessionInfoFactory,
) {
    /**
     * wording() is called again on every toScreen call.
     */
    fun toScreen(road: Road): DialogUI {
        val w = wording()
        return DialogUI(
            headerIcon = Icon.IC_DUPLICATE_USER,
            headerText = w.titleText,
            headerSubtitle = when (road) {
                Road.Facebook -> w.subtitleTriedWithFacebookText
                Road.Sms -> w.subtitleTriedWithSMSText
                Road.Apple -> w.subtitleTriedWithAppleText
            },
            contact = NormalButtonState(w.contactText),
            content = mailFactory.createDetailInfo(),
            dismiss = NormalButtonState(w.closeText),
        )
    }

    /**
     * Must supply one subtitle for each Road value handled in toScreen.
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
