/*
 * Builds the review list's error state from three subclass-supplied strings, showing the title,
 * subtitle and button and hiding the image.
 */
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
     * The wording is read once into texts because a subclass may compute it on each access.
     * isCompact passes straight through as isRefreshing, and refresh is always enabled.
     */
    fun createState(isCompact: Boolean): ReviewListState.Error {
        val texts = wording
        return ReviewListState.Error(
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = texts.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = texts.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = null,
                imageDisplay = Display.HIDDEN,
                buttonText = texts.errorButtonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = true,
                isRefreshing = isCompact
            )
        )
    }
}
