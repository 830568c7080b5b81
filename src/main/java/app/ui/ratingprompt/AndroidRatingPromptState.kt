/*
 * Supplies the rating prompt title, subtitle and close label from Android string resources, and
 * each read of subtitleText rebuilds them.
 */
package app.ui.ratingprompt

import android.content.Context
import app.res3.ResourceIds

class AndroidRatingPromptState(private val context: Context) : RatingPromptState() {
    override val subtitleText: Wording
        get() = Wording(
            titleText = context.getString(ResourceIds.rating_prompt_title),
            subtitleText = context.getString(ResourceIds.rating_prompt_subtitle),
            closeText = context.getString(ResourceIds.rating_prompt_close)
        )
}
