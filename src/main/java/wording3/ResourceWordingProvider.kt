/*
 * Reads the recurrent dialog's tag, subtitle and close texts from Android string resources, for
 * WordingProvider to build the dialog state.
 */
package wording3

import android.content.Context
import app.res3.ResourceIds

class ResourceWordingProvider(
    private val appContext: Context
) : WordingProvider() {
    /**
     * The resources are looked up on each call and are not cached.
     */
    override fun getWording(): WordingProvider.Wording {
        val tagText = appContext.getString(ResourceIds.recurrentDialogTag)
        val subtitleText = appContext.getString(ResourceIds.recurrentDialogSubtitle)
        val closeText = appContext.getString(ResourceIds.recurrentDialogClose)
        return WordingProvider.Wording(
            tagText = tagText,
            subtitleText = subtitleText,
            closeText = closeText,
        )
    }
}
