/*
 * Supplies the review header and next-button texts from Android string resources.
 */
package review.post

import android.content.Context
import app.res3.ResourceIds

class ContextReviewPostFactory(
    private val appContext: Context
) : ReviewPostFactory() {
    /**
     * Both strings are read on every call, so the current locale's values are used.
     */
    override fun getWording(): HeaderWording {
        val headerText = appContext.getString(ResourceIds.reviewPostHeader)
        val nextButtonText = appContext.getString(ResourceIds.reviewPostNextButton)
        return HeaderWording(headerText, nextButtonText)
    }
}
