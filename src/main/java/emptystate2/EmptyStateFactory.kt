/*
 * Builds the empty channel-list page. The subclass supplies three texts, and buildEmptyState
 * places them in a CommonInfoDataUI with the chat illustration, then wraps that in
 * PageState.EmptyState.
 */
package emptystate2

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyStateFactory {

    fun buildEmptyState(
        shouldDisplayRefreshFor: Boolean,
    ): PageState.EmptyState {
        // Read once so the title, subtitle and button text come from a single wording instance.
        val wording = wording
        // Every part is shown and refresh is enabled regardless of input. Only the refreshing
        // indicator follows the caller; for example, false shows the page idle.
        val dataUI = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.emptyTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.emptySubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = Illustration.ILLU_CHAT,
            imageDisplay = Display.VISIBLE,
            buttonText = wording.emptyButtonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = true,
            isRefreshing = shouldDisplayRefreshFor
        )
        return PageState.EmptyState(infoDataUI = dataUI)
    }

    abstract val wording: EmptyStateWording

    data class EmptyStateWording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    ) {
        override fun toString(): String =
            "Wording(emptyTitleText=$emptyTitleText, emptySubtitleText=$emptySubtitleText, emptyButtonText=$emptyButtonText)"
    }
}
