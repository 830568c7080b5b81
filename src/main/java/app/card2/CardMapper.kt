package app.card2

import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import ui.screen.ContentData

/**
 * Builds the update card with every element visible, the update icon, and an action that always
 * opens the external store. Subclasses vary only the three wording strings.
 */
abstract class CardMapper {

    fun toCard(): ContentData {
        val wording = getWording()

        return ContentData(
            commonInfoDataUI = CommonInfoDataUI(
                iconDisplay = Display.VISIBLE,
                title = wording.titleText,
                subtitleDisplay = Display.VISIBLE,
                subTitle = wording.subtitleText,
                infoDisplay = Display.VISIBLE,
                icon = Icon.IC_UPDATE,
                infoCTADisplay = Display.VISIBLE,
                infoCTILabel = wording.buttonText,
                cardCTADisplay = Display.VISIBLE,
                showTrailingIdentifier = false,
                showNewSubtitlePill = false,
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
