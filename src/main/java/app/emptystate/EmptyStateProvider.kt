/*
 * Builds the empty history state that a failed history load shows. Subclasses supply the texts
 * through the abstract wording property. The base class wraps them in an info model whose title,
 * subtitle, history illustration and button are all forced visible, with refresh always enabled.
 */
package app.emptystate

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyStateProvider {

    abstract val wording: Wording

    fun toEmptyStateUI(
            isButtonVisible : Boolean
    ): FailedHistoryState.Empty {
        // Reading wording once matters because a subclass getter may rebuild the texts on each
        // access, as the Android provider does.
        val wording = this.wording
        val commonInfoDataUI = CommonInfoDataUI(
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
                isRefreshing = isButtonVisible
        )
        // The result is always the Empty variant, whatever the input.
        return FailedHistoryState.Empty(infoDataUI = commonInfoDataUI)
    }

    data class Wording(
            val emptyTitleText: String,
            val emptySubtitleText: String,
            val emptyButtonText: String
    )
}
