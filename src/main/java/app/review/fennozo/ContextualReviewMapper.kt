/*
 * Fills the review mapper's title, score and comment texts from Android string resources.
 */
package app.review.fennozo

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.ui.PageTitleFormatter
import com.braredor.kmm.util.capitalize

class ContextualReviewMapper(
    private val appContext: Context,
    private val numberFactory: PageTitleFormatter,
    featureConfig: RemoteFlags,
    ratingEnabled: Boolean
) : SybebexReviewMapper(
    featureConfig = featureConfig,
    ratingEnabled = ratingEnabled
) {
    /**
     * Resolved from resources on every read, not cached.
     */
    override val reviewTitle: String
        get() {
            return appContext.getString(ResourceIds.review_title)
        }

    /**
     * The average goes through format2 before filling the rating score template.
     */
    override fun formatRatingAverage(average: Float): String {
        return appContext.getString(ResourceIds.rating_score, numberFactory.format2(average))
    }

    /**
     * Blank descriptions, including the empty string the base mapper passes for a missing one, get
     * the empty-comment text; others are capitalized.
     */
    override fun formatRatingScore(description: String): String {
        return if (description.isBlank()) {
            appContext.getString(ResourceIds.rating_comment_empty)
        } else {
            appContext.getString(ResourceIds.rating_comment, description.capitalize())
        }
    }
}
