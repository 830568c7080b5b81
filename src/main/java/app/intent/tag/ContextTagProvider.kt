/*
 * Supplies tag wording by reading three Android string resources from the application context each
 * time wording is called.
 */
package app.intent.tag

import android.content.Context
import app.res3.ResourceIds

class ContextTagProvider(
    private val appContext: Context
) : TagItemProvider() {

    override fun wording(): Wording {
        return Wording(
            tagText = appContext.getString(ResourceIds.tagText),
            subtitleText = appContext.getString(ResourceIds.tagSubtitleText),
            closeText = appContext.getString(ResourceIds.tagCloseText)
        )
    }

}
