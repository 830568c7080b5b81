/*
 * Builds the review-post top bar from the subclass's title and a fixed close icon. wording() runs
 * on every toPrompt call.
 */
package review.post2

import com.braredor.kmm.feature.review.post.ReviewTopbar
import com.braredor.kmm.ui.Icon

abstract class ReviewPostPrompt() {

    fun toPrompt(): ReviewTopbar {
        return ReviewTopbar(
            wording().titleText,
            Icon.IC_CLOSE,
        )
    }

    abstract fun wording(): Wording

    data class Wording(val titleText: String)
}
