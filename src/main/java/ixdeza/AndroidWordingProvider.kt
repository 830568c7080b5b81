/*
 * Supplies the TagPA wording from Android string resources. The getter reads the strings again on
 * every access, so each access reflects the context's current resources.
 */
package ixdeza

import android.content.Context
import app.res3.ResourceIds

class AndroidWordingProvider(private val appContext: Context) : WordingProvider() {
    override val wording: Wording
        get() = Wording(
            tagText = appContext.getString(ResourceIds.tagpa_description_label_v6),
            subtitleText = appContext.getString(ResourceIds.tagpa_subtitle_label),
            closeText = appContext.getString(ResourceIds.ok_choice),
        )
}
