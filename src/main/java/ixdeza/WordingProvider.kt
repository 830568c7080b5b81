/*
 * Base for wording sources. Subclasses supply tag, subtitle and close texts, and toModel turns
 * them into a TagPAFullState with the close text on a normal button.
 */
package ixdeza

import com.braredor.kmm.ui.ButtonState
import tagpa.TagPAFullState

abstract class WordingProvider {
    abstract val wording: Wording

    fun toModel(): TagPAFullState {
        // Reading the getter once means a recomputing subclass builds its wording only once per
        // model.
        val wording = this.wording
        return TagPAFullState(
            wording.tagText,
            wording.subtitleText,
            ButtonState.NormalButtonState(wording.closeText),
        )
    }

    data class Wording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    )
}
