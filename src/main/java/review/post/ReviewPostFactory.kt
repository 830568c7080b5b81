/*
 * Builds the rate-more review page from a header text and a button label given by subclasses.
 */
package review.post

import com.braredor.kmm.feature.review.post.ReviewPostPage

abstract class ReviewPostFactory {
    /**
     * A plain class, not a data class, so two instances compare equal only by identity.
     */
    class HeaderWording(
        val headerText: String,
        val nextButtonText: String,

        )

    /**
     * Calls getWording once per page.
     */
    fun createPost(): ReviewPostPage.RateMorePage {
        val wording = getWording()
        return ReviewPostPage.RateMorePage(
            headerText = wording.headerText,
            nextButtonText = wording.nextButtonText,
        )
    }

    abstract fun getWording(): HeaderWording
}
