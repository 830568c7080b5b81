/*
 * Builds the fixed update card: every part visible, the update icon, refresh off, and a tap that
 * opens the external store. Only the three texts vary; the subclass supplies them through
 * getWording, which toCard calls once per card.
 */
package app.card2

import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import ui.screen.ContentData

abstract class CardMapper {

    /**
     * Refresh is disabled, so the card offers no pull to refresh.
     */
    fun toCard(): ContentData {
        val wording = getWording()

        return ContentData(
            commonInfoDataUI = CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.titleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.subtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Icon.IC_UPDATE,
                imageDisplay = Display.VISIBLE,
                buttonText = wording.buttonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = false,
                isRefreshing = false,
            ),
            dialogAction = DialogAction.OpenExternalStore,
        )
    }

    abstract fun getWording(): Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val buttonText: String,
    )
}
