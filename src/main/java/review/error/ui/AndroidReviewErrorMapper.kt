/*
 * Supplies the review error wording from Android string resources, with the getter doing a fresh
 * getString lookup on every access.
 */
package review.error.ui

import android.content.Context
import app.res3.ResourceIds

class AndroidReviewErrorMapper(
    private val appContext: Context
) : ReviewErrorMapper() {

    override val wording: Wording
        get() = Wording(
            errorTitleText = appContext.getString(ResourceIds.reviewErrorTitle),
            errorSubtitleText = appContext.getString(ResourceIds.reviewErrorSubtitle),
            errorButtonText = appContext.getString(ResourceIds.reviewErrorButton),
        )
}
