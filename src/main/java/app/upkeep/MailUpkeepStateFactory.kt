/*
 * Builds the upkeep content: a visible info layout with title, subtitle, upkeep icon and a visible
 * button, with refresh turned off, plus a road taken from the session factory. Texts come from the
 * subclass's getWording, which is read once per createState call.
 */
package app.upkeep

import app.content3.Content
import app.session.SessionInfoFactory
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import app.ui.model.CommonInfoDataUI

abstract class MailUpkeepStateFactory(
    private val mailFactory: SessionInfoFactory,
) {

    /**
     * mailFactory.createTileInfo() is called on every createState rather than cached, so each
     * state gets its own road from the factory.
     */
    fun createState() : Content {
        val wording = getWording()
        return Content(
            infoDataUI = CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.titleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.subtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Icon.IC_UPKEEP,
                imageDisplay = Display.VISIBLE,
                buttonText = wording.buttonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = false,
                isRefreshing = false,
            ),
            road = mailFactory.createTileInfo(),
        )
    }

    /**
     * Subclasses return all three texts; the button text is always shown, so it should not be left
     * empty.
     */
    abstract fun getWording() : Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val buttonText: String,
    )
}
