/*
 * Provides Android-resource wording for the base mapper: an empty-rating string when the score is
 * zero, otherwise the preformatted score.
 */
package app.details.rating

import android.content.Context
import com.braredor.kmm.ui.PageTitleFormatter
import app.res3.ResourceIds

public class ResourceRatingMapper(
    private val appContext: Context,
    numberFactory: PageTitleFormatter
) : BaseRatingMapper(numberFactory) {

    override fun formatScore(score: Double, averageReviewScoreFormatted: String): String {
        return if (score.toFloat() == 0f) {
            appContext.getString(ResourceIds.ratingEmpty)
        } else {
            averageReviewScoreFormatted
        }
    }

    override fun formatCount(count: Int): String {
        return when (count) {
            // 0 gives empty text; 1 the singular resource, any other value the plural one, with
            // the count as argument.
            0 -> ""
            1 -> appContext.getString(ResourceIds.historyCountOne, count.toString())
            else -> appContext.getString(ResourceIds.historyCountMany, count.toString())
        }
    }

}
