/*
 * Supplies the Android string resources for the review page: the header, a comment that includes
 * the reviewer's first name, and the next button label. It also supplies the button text that
 * ReviewPostUIBuilder uses for both the initial button and the error state.
 */
package app.review

import android.content.Context
import app.applicationdata.CommonApplicationInfoFactory
import app.sybebex.summary.SybebexSummaryFormatter
import app.review.cover.CoverTextProvider
import app.review.wording.ReviewHeaderProvider
import app.res3.ResourceIds

class AndroidReviewPostUIBuilder(
    private val appContext: Context,
    commonSybebexCoverDataUIFactory: SybebexSummaryFormatter,
    commonApplicationInfoDataUIFactory: CommonApplicationInfoFactory,
    personalDataUIFactory: ReviewHeaderProvider,
    professionalDataUIFactory: CoverTextProvider
) : ReviewPostUIBuilder(commonSybebexCoverDataUIFactory, commonApplicationInfoDataUIFactory, personalDataUIFactory, professionalDataUIFactory) {

    /**
     * Called on each buildPostUI with the signed-in user's first name, which is null when there is
     * no user.
     */
    override fun getWording(firstName: String?): ReviewHeaderWording {

        val headerText = appContext.getString(ResourceIds.reviewPostHeader)
        // A null firstName is formatted as an empty name, not as the text "null".
        val commentText = appContext.getString(ResourceIds.reviewPostComment, firstName.orEmpty())
        val buttonText = appContext.getString(ResourceIds.reviewPostNextButton)

        return ReviewHeaderWording(headerText = headerText, commentText = commentText, nextButtonText = buttonText)
    }

    /**
     * A new string is looked up on every call, so each build and each ERROR status reads the
     * resource again.
     */
    override fun getErrorText(): String {
        return appContext.getString(ResourceIds.reviewPostButton)
    }
}
