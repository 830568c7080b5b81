/*
 * Holds the review thank-you page template: subclasses supply the two strings through createTexts,
 * and buildHeader copies them into a RateThanksPage.
 */
package review.post.header

import com.braredor.kmm.feature.review.post.ReviewPostPage

abstract class ReviewHeaderBase(
) {
    abstract fun createTexts(): HeaderTexts

    /**
     * createTexts runs again on every call, and nothing is cached.
     */
    fun buildHeader(): ReviewPostPage.RateThanksPage {
        val texts = createTexts()
        return ReviewPostPage.RateThanksPage(
            headerText = texts.headerText,
            nextButtonText = texts.nextButtonText
        )
    }

    class HeaderTexts(
        val headerText: String,
        val nextButtonText: String
    )
}
