/*
 * Builds the empty state of the apply list. createEmptyState asks the subclass for its three texts
 * through getWording, fills an info block where every part is visible with the history
 * illustration, and wraps it in ApplyListState.Empty.
 */
package empty.state

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyStateBuilder {

    fun createEmptyState(isEnabled: Boolean): ApplyListState.Empty {
        val wording = getWording()
        // Refresh is always allowed here, while isEnabled only decides whether the refresh
        // indicator is shown as running.
        val commonInfoData = CommonInfoDataUI(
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
        return ApplyListState.Empty(
            infoDataUI = commonInfoData
        )
    }

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    )

    abstract fun getWording(): Wording
}
