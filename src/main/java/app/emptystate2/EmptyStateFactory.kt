/*
 * Builds the empty review-post state: a visible info layout with title, subtitle and star
 * illustration, a hidden button with empty text, and refresh enabled. Subclasses supply only the
 * text through getWording, which createState reads once per call.
 */
package app.emptystate2

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyStateFactory {

    /**
     * isRetry is passed straight through as isRefreshing; every other field of the layout is
     * fixed.
     */
    fun createState(isRetry: Boolean): ReviewPostState {
        val wording = getWording()
        return ReviewPostState.Empty(
            infoDataUI = CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.emptyTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.emptySubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Illustration.ILLU_STAR,
                imageDisplay = Display.VISIBLE,
                buttonText = "",
                buttonDisplay = Display.HIDDEN,
                isRefreshEnabled = true,
                isRefreshing = isRetry,
            )
        )
    }

    /**
     * Called on every createState, so the text is looked up again each time.
     */
    abstract fun getWording(): Wording

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String
    )
}
