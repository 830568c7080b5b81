/*
 * Reads wording from Android string resources. Each access calls getString again, so the text
 * follows the context's current resources.
 */
package app.wording2

import android.content.Context
import app.res3.ResourceIds

class AndroidWordingProvider(
    private val appContext: Context
) : WordingProvider() {

    override val wording: Wording
        get() = Wording(
            tagText = appContext.getString(ResourceIds.tagText),
            subtitleText = appContext.getString(ResourceIds.subtitleText),
            closeText = appContext.getString(ResourceIds.closeText),
        )
}
