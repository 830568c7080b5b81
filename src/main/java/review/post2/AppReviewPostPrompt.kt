/*
 * Supplies the review-post top bar title from an Android string resource, read on each wording()
 * call.
 */
package review.post2

import android.content.Context
import app.res3.ResourceIds

class AppReviewPostPrompt(
    private val appContext: Context
) : ReviewPostPrompt() {

    override fun wording(): Wording {
        return appContext.getString(ResourceIds.reviewPostTopbarTitle).let {
            Wording(titleText = it)
        }
    }
}
