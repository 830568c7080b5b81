/*
 * Supplies the review-rating wording from Android string resources and puts the already formatted
 * rating into the rating text; the empty text takes no argument.
 */
package app.reviewrating

import android.content.Context
import app.reviewrating.ReviewRatingMapper.Wording
import app.res3.ResourceIds
import com.braredor.kmm.ui.PageTitleFormatter

class AndroidReviewRatingMapper(private val appContext: Context, numberFactory: PageTitleFormatter) : ReviewRatingMapper(numberFactory) {

    override fun createWording(ratingFormatted: String): Wording = Wording(
        appContext.getString(ResourceIds.reviewRatingEmpty),
        appContext.getString(ResourceIds.reviewRatingText, ratingFormatted),
    )
}
