/*
 * Builds an action card whose texts come from the wording a subclass supplies and whose action
 * opens the external store. Subclasses provide only the wording, and createCard turns it into
 * content.
 */
package app.actioncard

import app.content.Content
import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon

internal abstract class ActionCardFactory {
    abstract val wording: Wording

    /**
     * Reads wording once through with, so a getter that builds it anew runs only once per card.
     */
    fun createCard(): Content = with(wording) {
        CommonInfoDataUI(
            Display.VISIBLE,
            titleText,
            Display.VISIBLE,
            subtitleText,
            Display.VISIBLE,
            Icon.IC_CLOSE,
            Display.VISIBLE,
            buttonText,
            Display.VISIBLE,
            false,
            false,
        ).let { Content(it, DialogAction.OpenExternalStore) }
    }

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val buttonText: String,
    )
}
