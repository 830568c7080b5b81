/*
 * Turns a nullable User into DetailsUserItemRatingData, leaving score and count wording to
 * subclasses through formatScore and formatCount while the defaults and display rules stay fixed
 * here.
 */
package app.details.rating

import com.braredor.kmm.ui.PageTitleFormatter
import com.braredor.kmm.ui.visibilityOf
import app.model.User
import app.dialog7.DialogAction.ReviewList

public abstract class BaseRatingMapper(private val numberFactory: PageTitleFormatter) {

    abstract fun formatScore(score: Double, averageReviewScoreFormatted: String): String

    abstract fun formatCount(count: Int): String

    fun map(model: User?): DetailsUserItemRatingData? {
        if (model == null)
            return null
        val userId = model.id
        // Missing score and count default to zero; e.g. a null score with count 3 gives score 0.0,
        // so historyShowDisplay comes from false and road is null, while historyCountDisplay comes
        // from true.
        val score = model.averageReviewScore ?: 0.0
        val scoreText = formatScore(score, numberFactory.format2(score.toFloat()))
        val historyCount = model.historyCount ?: 0
        val countText = formatCount(historyCount)
        return DetailsUserItemRatingData(
            ratingText = scoreText,
            historyCountText = countText,
            historyCountDisplay = (historyCount > 0).visibilityOf(),
            historyShowDisplay = (score > 0.0).visibilityOf(),
            road = if (score > 0.0) ReviewList(userId) else null
        )
    }

}
