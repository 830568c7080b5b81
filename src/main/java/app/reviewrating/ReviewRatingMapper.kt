/*
 * Turns a user's average review score into the title text and visibility of the review list top
 * bar, passing the score through format2 before asking the subclass for wording.
 */
package app.reviewrating

import app.model.User
import com.braredor.kmm.feature.review.list.ReviewListTopbar
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageTitleFormatter

abstract class ReviewRatingMapper(private val numberFactory: PageTitleFormatter) {
    data class Wording(
        val emptyText: String,
        val ratingText: String
    )

    abstract fun createWording(ratingFormatted: String): Wording

    fun mapRating(user: User?): ReviewListTopbar {
        if (user == null) {
            return ReviewListTopbar(
                "",
                Display.HIDDEN,
                Icon.IC_BACK,
            )
        }
        // A missing score counts as 0, so both a null score and exactly 0 give the empty text,
        // hidden; a score of 4.5 gives the rating text, visible.
        val ratingFloat = user.averageReviewScore?.toFloat() ?: 0f
        val w = createWording(numberFactory.format2(ratingFloat))
        return ReviewListTopbar(
            if(ratingFloat == 0f) w.emptyText else w.ratingText,
            if(ratingFloat == 0f) Display.HIDDEN else Display.VISIBLE,
            Icon.IC_BACK,
        )
    }
}
