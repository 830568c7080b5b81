/*
 * Reads the tag, subtitle and close texts from string resources through the application Context,
 * and the base class then turns them into a TagUiModel.
 */
package app.tag.wording

import android.content.Context
import app.res3.ResourceIds

class DefaultIxdeZaProvider(private val appContext: Context) :
    IxdeZaProvider() {
    override fun getWording(): Wording {
        return Wording(
            tagText = appContext.getString(ResourceIds.string_intent_tag_tag),
            subtitleText = appContext.getString(ResourceIds.string_intent_tag_subtitle),
            closeText = appContext.getString(ResourceIds.string_intent_tag_close)
        )
    }
}
