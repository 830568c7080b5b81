/*
 * Builds a MelveZa banner from wording supplied by a subclass. The tag becomes the title, the
 * subtitle becomes the description, and the close text labels a normal close button.
 */
package app.melveza

import com.braredor.kmm.ui.ButtonState

abstract class MelveZaProvider {

    abstract val wording: MelveZaWording

    fun buildBanner(): MelveZa {
        // Reads the wording once into a local. A subclass that computes it on each access then
        // builds it only once, and all three fields come from the same snapshot.
        val wording = this.wording
        return MelveZa(
            title = wording.tagText,
            description = wording.subtitleText,
            closeButton = ButtonState.NormalButtonState(wording.closeText),
        )
    }

    class MelveZaWording(
        val tagText: String,
        val subtitleText: String,
        val closeText: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MelveZaWording) return false
            if (tagText != other.tagText) return false
            if (subtitleText != other.subtitleText) return false
            if (closeText != other.closeText) return false
            return true
        }

        override fun hashCode(): Int {
            var result = tagText.hashCode()
            result = 31 * result + subtitleText.hashCode()
            result = 31 * result + closeText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(" +
                "tagText=$tagText, " +
                "subtitleText=$subtitleText, " +
                "closeText=$closeText" +
                ")"
        }
    }
}
