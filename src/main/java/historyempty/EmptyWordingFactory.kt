/*
 * Builds the empty state for the past history list: it asks the subclass for title, subtitle and
 * button wording and places them in a CommonInfoDataUI with every part visible and the history
 * illustration. Wording is a plain value holder whose equals and hashCode cover its three texts.
 */
package historyempty

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyWordingFactory {

    /**
     * The parameter sets isRefreshing, while isRefreshEnabled on the data is fixed at true
     * whatever is passed.
     */
    fun createState(isRefreshEnabled: Boolean): PaSuccessState.EmptyState {
        val wording = createWording()
        val dataUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.emptyTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.emptySubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = Illustration.ILLU_HISTORY,
            imageDisplay = Display.VISIBLE,
            buttonText = wording.emptyButtonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = isRefreshEnabled
        )
        return PaSuccessState.EmptyState(dataUI)
    }

    /**
     * Implementations return the three texts in title, subtitle, button order, matching the
     * Wording constructor.
     */
    abstract fun createWording(): Wording

    class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false
            if (emptyTitleText != other.emptyTitleText) return false
            if (emptySubtitleText != other.emptySubtitleText) return false
            if (emptyButtonText != other.emptyButtonText) return false
            return true
        }

        /**
         * Combines the three text hashes with the multiplier 31 in field order, consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var result = emptyTitleText.hashCode()
            result = 31 * result + emptySubtitleText.hashCode()
            result = 31 * result + emptyButtonText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(emptyTitleText=$emptyTitleText, emptySubtitleText=$emptySubtitleText, " +
                    "emptyButtonText=$emptyButtonText)"
        }
    }
}
