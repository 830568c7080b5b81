/*
 * Turns three error texts into the channel-list error page state. Subclasses supply the texts
 * through wording. toUiState places them in a CommonInfoDataUI with a chat illustration, so the
 * caller only chooses whether retry is visible.
 */
package app.channel.wording

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.list.presentation.PageState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class ErrorStateProvider {
    abstract val wording: Wording

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )

    fun toUiState(isRetryVisible: Boolean): PageState.ErrorState {
        // The wording is read once and shared by all texts
        val currentWording = wording
        /**
         * Every Display slot is VISIBLE and the second-to-last flag is always true; only the last
         * argument varies, taken from isRetryVisible.
         */
        return PageState.ErrorState(
            infoDataUI = CommonInfoDataUI(
                Display.VISIBLE,
                currentWording.errorTitleText,
                Display.VISIBLE,
                currentWording.errorSubtitleText,
                Display.VISIBLE,
                Illustration.ILLU_CHAT,
                Display.VISIBLE,
                currentWording.errorButtonText,
                Display.VISIBLE,
                true,
                isRetryVisible,
            ),
        )
    }
}
