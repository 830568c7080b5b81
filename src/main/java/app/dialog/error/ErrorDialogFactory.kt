/*
 * Builds an error state whose info block shows a title, subtitle and button taken from
 * subclass-supplied wording, with the image hidden.
 */
package app.dialog.error

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.ui.Display

abstract class ErrorDialogFactory {

    /**
     * Holds the three texts shown in the error layout.
     */
    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )

    abstract val wording: Wording

    /**
     * The closable flag is passed as the refreshing state, while refresh is always enabled.
     */
    fun buildDialog(closable: Boolean): ReviewPostState.Error {
        // Read the wording once; subclasses may build it on every access.
        val wording = wording
        // Every part but the image is visible, so the icon is left null.
        return ReviewPostState.Error(
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = null,
                imageDisplay = Display.HIDDEN,
                buttonText = wording.errorButtonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = closable,
            )
        )
    }
}
