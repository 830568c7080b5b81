/*
 * Builds the dialog wording from three Android string resources, reading them fresh on every call
 * to getWording.
 */
package app.wording5

import android.content.Context
import app.res3.ResourceIds

class AndroidWordingProvider(
    private val context: Context,
) : WordingProvider() {

    override fun getWording() = Wording(
        tagText = context.getString(ResourceIds.wordingTag),
        subtitleText = context.getString(ResourceIds.wordingSubtitle),
        closeText = context.getString(ResourceIds.wordingClose),
    )
}
