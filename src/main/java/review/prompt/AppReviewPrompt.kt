/*
 * Supplies the review prompt's top bar title from an Android string resource, read on each
 * wording() call.
 */
package review.prompt

import android.content.Context
import app.res3.ResourceIds

class AppReviewPrompt(
    private val appContext: Context
) : ReviewPrompt() {

    override fun wording(): Wording {
        return appContext.getString(ResourceIds.reviewPromptTopbarTitle).let {
            Wording(titleText = it)
        }
    }
}
