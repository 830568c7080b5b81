/*
 * Fills the review thank-you header with the thank-you title and finish-button strings from
 * Android resources, which ReviewHeaderBase turns into a page.
 */
package review.post.header

import android.content.Context
import app.res3.ResourceIds

class ResourceReviewHeader(
    private val appContext: Context
) : ReviewHeaderBase() {
    override fun createTexts(): HeaderTexts {
        return HeaderTexts(
            headerText = appContext.getString(ResourceIds.rate_thank_you_title),
            nextButtonText = appContext.getString(ResourceIds.finish)
        )
    }
}
