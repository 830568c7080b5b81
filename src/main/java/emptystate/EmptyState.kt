/*
 * Turns subclass-provided wording into a HomeBottomSheetState.EmptyState: buildState calls the
 * abstract getWording, places the title, subtitle and button texts into a CommonInfoDataUI with a
 * smartphone illustration, then wraps it with the sub-button text and a Filter dialog action.
 */
package emptystate

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration
import app.dialog7.DialogAction

abstract class EmptyState {

    fun buildState(
        showSubButton: Boolean,
        showButton: Boolean
    ) : HomeBottomSheetState.EmptyState {
        val wording = getWording()
        // The parameters feed only the refresh flags, showButton to isRefreshEnabled and
        // showSubButton to isRefreshing, while every Display field stays VISIBLE.
        val infoData = CommonInfoDataUI(
            layoutDisplay = Display.VISIBLE,
            titleText = wording.emptyTitleText,
            titleDisplay = Display.VISIBLE,
            subtitleText = wording.emptySubtitleText,
            subtitleDisplay = Display.VISIBLE,
            imageIcon = Illustration.ILLU_SMARTPHONE,
            imageDisplay = Display.VISIBLE,
            buttonText = wording.emptyButtonText,
            buttonDisplay = Display.VISIBLE,
            isRefreshEnabled = showButton,
            isRefreshing = showSubButton
        )
        // The arguments are positional, and the second argument and the DialogAction.Filter action
        // are fixed whatever flags are passed.
        return HomeBottomSheetState.EmptyState(
            infoData,
            Display.VISIBLE,
            wording.emptySubButtonText,
            DialogAction.Filter)
    }

    abstract fun getWording(): Wording

    /**
     * Holds the four texts; as a data class, wordings with equal strings compare equal.
     */
    data class Wording(
        val emptyTitleText : String,
        val emptySubtitleText : String,
        val emptyButtonText : String,
        val emptySubButtonText : String,
    )

}
