/*
 * Builds the empty-history list state. createState asks the subclass for its wording through
 * createWording, puts those three texts and a fixed illustration into a CommonInfoDataUI, and
 * wraps that in ListUiState.EmptyState. Subclasses choose only the text; layout and display flags
 * stay fixed here.
 */
package app.history.empty2

import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration
import app.ui.model.CommonInfoDataUI

abstract class HistoryEmptyStateFactory {

    data class EmptyWording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    ) {

        /**
         * Labels the output Wording rather than EmptyWording, so logged text shows that shorter
         * name.
         */
        override fun toString(): String {
            return "Wording(emptyTitleText=$emptyTitleText, " +
                    "emptySubtitleText=$emptySubtitleText, " +
                    "emptyButtonText=$emptyButtonText)"
        }
    }

    /**
     * Every part is always shown and a pull refreshes it; isEnabled is the refreshing flag.
     */
    fun createState(isEnabled: Boolean): ListUiState.EmptyState {
        // Wording is fetched again on every call, so each new state reflects whatever the subclass
        // returns at that moment.
        val wording = createWording()
        return ListUiState.EmptyState(
            CommonInfoDataUI(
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
                isRefreshing = isEnabled
            )
        )
    }

    abstract fun createWording(): EmptyWording
}
