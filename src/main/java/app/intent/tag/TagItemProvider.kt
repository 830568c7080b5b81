/*
 * Builds a tag item from subclass-supplied wording: createItem calls wording once and maps its
 * tag, subtitle and close texts into the item, with the close text becoming a normal button state.
 */
package app.intent.tag

import com.braredor.kmm.ui.ButtonState
import tag.TagItem

abstract class TagItemProvider {

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String
    )

    abstract fun wording(): Wording

    fun createItem(): TagItem {
        val wording = wording()
        return TagItem(
            labelText = wording.tagText,
            subtitle = wording.subtitleText,
            closeButtonState = ButtonState.NormalButtonState(wording.closeText)
        )
    }

}
