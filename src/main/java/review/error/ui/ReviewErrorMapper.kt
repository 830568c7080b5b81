package review.error.ui

import com.braredor.kmm.feature.review.list.ReviewListState
import com.braredor.kmm.ui.Display
import app.ui.model.CommonInfoDataUI

abstract class ReviewErrorMapper {

    abstract val wording: Wording

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String
    )

    /**
     * Header, subtitle, image and retry button are always shown and the button bar always hidden;
     * only the compact flag varies per call.
     */
    fun createState(isCompact: Boolean): ReviewListState.Error {
        /**
         * Read once, since a subclass getter may build a new Wording on every access.
         */
        val texts = wording
        return ReviewListState.Error(
            CommonInfoDataUI(
                errorHeaderVisibility = Display.VISIBLE,
                errorTitleText = texts.errorTitleText,
                errorSubtitleVisibility = Display.VISIBLE,
                errorSubtitleText = texts.errorSubtitleText,
                errorImageVisibility = Display.VISIBLE,
                errorImagePicture = null,
                errorButtonBarVisibility = Display.HIDDEN,
                errorButtonText = texts.errorButtonText,
                errorButtonVisibility = Display.VISIBLE,
                isRetryVisible = true,
                isCompactMode = isCompact
            )
        )
    }
}
