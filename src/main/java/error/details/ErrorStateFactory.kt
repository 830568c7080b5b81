/*
 * Builds the details-screen error state in two forms: a shown error whose texts come from a
 * subclass, and a hidden one with every element switched off. Subclasses supply only getWording.
 * buildVisibleError calls it on each use, copies its three strings into a CommonInfoDataUI and
 * wraps that in DetailsApplicationContentErrorDataUI for the UI. The nested Wording is a value
 * holder compared field by field.
 */
package error.details

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

abstract class ErrorStateFactory {

    /**
     * Holds the three texts; equals and hashCode cover all three, so two wordings with the same
     * strings count as equal.
     */
    class Wording(
        private val errorTitleText: String,
        private val errorSubtitleText: String,
        private val errorButtonText: String
    ) {
        fun getTitleText(): String = errorTitleText
        fun getSubtitleText(): String = errorSubtitleText
        fun getButtonText(): String = errorButtonText

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Wording) return false

            if (errorTitleText != other.errorTitleText) return false
            if (errorSubtitleText != other.errorSubtitleText) return false
            if (errorButtonText != other.errorButtonText) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines with multiplier 31 in title, subtitle, button order, covering the same
            // fields equals compares.
            var result = errorTitleText.hashCode()
            result = 31 * result + errorSubtitleText.hashCode()
            result = 31 * result + errorButtonText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Wording(" +
                    "errorTitleText=$errorTitleText, " +
                    "errorSubtitleText=$errorSubtitleText, " +
                    "errorButtonText=$errorButtonText)"
        }
    }

    abstract fun getWording(): Wording

    /**
     * Refresh is always enabled for the shown error, while isRefreshing passes through unchanged;
     * the image stays hidden with no icon.
     */
    fun buildVisibleError(isRefreshing: Boolean): DetailsApplicationContentErrorDataUI {
        val wording = getWording()
        val dataUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.getTitleText(),
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.getSubtitleText(),
            subtitleDisplay = Display.VISIBLE,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = wording.getButtonText(),
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = isRefreshing,
        )

        return DetailsApplicationContentErrorDataUI(dataUI)
    }

    /**
     * Reads no wording: texts are empty, every display is HIDDEN, and refresh is both disabled and
     * not running.
     */
    fun buildHiddenError(): DetailsApplicationContentErrorDataUI {
        val dataUI = CommonInfoDataUI(
            layoutDisplay = Display.HIDDEN,
            titleText = "",
            titleDisplay = Display.HIDDEN,
            subtitleText = "",
            subtitleDisplay = Display.HIDDEN,
            imageIcon = null,
            imageDisplay = Display.HIDDEN,
            buttonText = "",
            buttonDisplay = Display.HIDDEN,
            isRefreshEnabled = false,
            isRefreshing = false,
        )

        return DetailsApplicationContentErrorDataUI(dataUI)
    }
}
