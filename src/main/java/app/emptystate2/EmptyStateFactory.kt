package app.emptystate2

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.review.post.ReviewPostState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

/**
 * Builds the empty review-post state. Only the wording differs between subclasses; the loader is
 * always hidden and isRetry is passed through unchanged.
 */
abstract class EmptyStateFactory {

    fun createState(isRetry: Boolean): ReviewPostState {
        val wording = getWording()
        return ReviewPostState.Empty(
            info = CommonInfoDataUI(
                titleDisplay = Display.VISIBLE,
                titleText = wording.emptyTitleText,
                subtitleDisplay = Display.VISIBLE,
                subtitleText = wording.emptySubtitleText,
                illuDisplay = Display.VISIBLE,
                illuRes = Illustration.ILLU_STAR,
                buttonDisplay = Display.VISIBLE,
                buttonText = "",
                loaderDisplay = Display.HIDDEN,
                horizontalButton = true,
                isRetry = isRetry,
            )
        )
    }

    /**
     * Called on every createState, so the wording is read fresh each time the state is built.
     */
    abstract fun getWording(): Wording

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String
    )
}
