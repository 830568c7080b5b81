/*
 * Turns a subclass-supplied Wording into EmptyStateUI models, so subclasses only provide the
 * wording property. buildState marks the first three display slots VISIBLE with the title and
 * subtitle texts and passes the caller's refresh and image flags through. buildEmptyState marks
 * every slot HIDDEN, with blank texts and both flags false.
 */
package emptystate3

import com.braredor.kmm.ui.Display
import app.ui.model.CommonInfoDataUI

abstract class EmptyStateWording {

    abstract val wording: Wording

    fun buildState(isImageVisible : Boolean, isRefreshEnable: Boolean): EmptyStateUI {
        // Reads wording once, so a getter that rebuilds Wording each time, as the Context-backed
        // subclass does, runs once per build.
        val currentWording = wording
        return EmptyStateUI(
            commonInfoDataUI = CommonInfoDataUI(
                Display.VISIBLE,
                currentWording.emptyTitleText,
                Display.VISIBLE,
                currentWording.emptySubtitleText,
                Display.VISIBLE,
                null,
                Display.HIDDEN,
                "",
                Display.HIDDEN,
                isRefreshEnable,
                isImageVisible
            )
        )
    }

    fun buildEmptyState(): EmptyStateUI {
        return EmptyStateUI(
            commonInfoDataUI = CommonInfoDataUI(
                Display.HIDDEN,
                "",
                Display.HIDDEN,
                "",
                Display.HIDDEN,
                null,
                Display.HIDDEN,
                "",
                Display.HIDDEN,
                false,
                false
            )
        )
    }

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String
    )
}
