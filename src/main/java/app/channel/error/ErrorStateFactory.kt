package app.channel.error

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.list.sheet.ListState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

// A simple factory that builds and returns a basic state.
// Subclasses provide the localized wording.

abstract class ErrorStateFactory {

    // public method that outputs the error state for the UI
    fun buildErrorState(refreshing: Boolean): ListState.Error {
        // wording() runs once per build, so strings are resolved at call time.
        val wording = wording()
        // Every element is always visible; only the refreshing flag varies.
        return ListState.Error(CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Illustration.ILLU_CHAT,
                imageDisplay = Display.VISIBLE,
                buttonText = wording.errorButtonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = refreshing
            )
        )
    }

    // method that outputs the dynamic wording
    abstract fun wording(): Wording

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )
}
