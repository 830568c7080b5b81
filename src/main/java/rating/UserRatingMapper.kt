/*
 * Builds CommonRatingDataUI from a User. The score is formatted only when both a review count and
 * a nonzero score exist, while separator and count text come from subclass hooks. A nullable
 * variant substitutes a placeholder from DeleteFactory.
 */
package rating

import app.action.label.DeleteFactory
import app.model.User
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.PageTitleFormatter

abstract class UserRatingMapper(
    private val numberFactory: PageTitleFormatter,
    private val deleteFactory: DeleteFactory
) {

    fun toRatingDataUI(user: User): CommonRatingDataUI {
        // A missing score or count defaults to zero, which hides the score text below.
        val ratingValue = user.averageReviewScore?.toFloat() ?: 0F
        val commentCount = user.historyCount ?: 0
        val ratingText: String
        val ratingDisplay: Display
        // Either a zero count or a zero score hides the score. For example, score 4.5 with count 0
        // stays hidden, while 4.5 with count 3 is formatted through format2.
        if (commentCount == 0) {
            ratingDisplay = Display.HIDDEN
            ratingText = ""
        } else if (ratingValue == 0F) {
            ratingDisplay = Display.HIDDEN
            ratingText = ""
        } else {
            ratingDisplay = Display.VISIBLE
            ratingText = numberFactory.format2(ratingValue)
        }
        // The count line is always visible, even for zero counts, where countText supplies its own
        // wording.
        return CommonRatingDataUI(
            ratingText,
            ratingDisplay,
            separatorText(),
            countText(commentCount),
            Display.VISIBLE
        )
    }

    /**
     * A null user gets a hidden blank rating, no separator, and deleteFactory.getLabel() in the count
     * slot. Otherwise the result matches toRatingDataUI.
     */
    fun toRatingDataUIOrEmpty(user: User?): CommonRatingDataUI {
        if (user == null) {
            return CommonRatingDataUI(
                "",
                Display.HIDDEN,
                "",
                deleteFactory.getLabel(),
                Display.VISIBLE
            )
        } else {
            // This is the same derivation as in toRatingDataUI, written out again here, so any
            // edit to one must be mirrored in the other to keep the documented match.
            val ratingValue = user.averageReviewScore?.toFloat() ?: 0F
            val commentCount = user.historyCount ?: 0
            val ratingText: String
            val ratingDisplay: Display
            if (commentCount == 0) {
                ratingDisplay = Display.HIDDEN
                ratingText = ""
            } else if (ratingValue == 0F) {
                ratingDisplay = Display.HIDDEN
                ratingText = ""
            } else {
                ratingDisplay = Display.VISIBLE
                ratingText = numberFactory.format2(ratingValue)
            }
            return CommonRatingDataUI(
                ratingText,
                ratingDisplay,
                separatorText(),
                countText(commentCount),
                Display.VISIBLE
            )
        }
    }

    abstract fun countText(count: Int): String

    abstract fun separatorText(): String
}
