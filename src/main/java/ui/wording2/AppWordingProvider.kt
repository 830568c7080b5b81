/*
 * Loads the tag, subtitle and close strings from app resources on each getWording call and returns
 * them as a Wording for WordingProvider.build.
 */
package ui.wording2

import android.content.Context
import app.res3.ResourceIds

class AppWordingProvider(private val appContext: Context) : WordingProvider() {
    override fun getWording(): Wording {
        val tagText = appContext.getString(ResourceIds.wordingTagText)
        val subtitleText = appContext.getString(ResourceIds.wordingSubtitleText)
        val closeText = appContext.getString(ResourceIds.wordingCloseText)
        return Wording(tagText, subtitleText, closeText)
    }
}
