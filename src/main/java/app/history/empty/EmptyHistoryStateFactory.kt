/*
 * Builds the history screen's empty state, with every element visible and the history illustration
 * shown; subclasses supply the three texts through getWording. Only the loading flag changes
 * between calls.
 */
package app.history.empty

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyHistoryStateFactory {

    /**
     * Method which generates the empty state.
     */
    fun createEmptyState(isLoading: Boolean): HistoryState.Empty {
        // Refresh is always enabled, while isRefreshing follows isLoading, so the same empty
        // layout serves both the idle and the loading case.
        return getWording()
            .run {
                CommonInfoDataUI(
                    titleDisplay = Display.VISIBLE,
                    titleText = emptyTitleText,
                    subtitleDisplay = Display.VISIBLE,
                    subtitleText = emptySubtitleText,
                    imageDisplay = Display.VISIBLE,
                    imageIcon = Illustration.ILLU_HISTORY,
                    buttonDisplay = Display.VISIBLE,
                    buttonText = emptyButtonText,
                    layoutDisplay = Display.VISIBLE,
                    isRefreshEnabled = true,
                    isRefreshing = isLoading
                )
            }
            .run { HistoryState.Empty(this) }
    }

    abstract fun getWording(): Wording

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    )
}
