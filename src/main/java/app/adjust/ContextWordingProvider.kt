/*
 * Supplies the adjust wording from Android string resources, so the base class can build the home
 * adjust item from localized text.
 */
package app.adjust

import android.content.Context
import app.res3.ResourceIds

class ContextWordingProvider(
    private val appContext: Context
) : WordingProvider() {

    /**
     * Both strings are read again on every access.
     */
    override val wording: Wording
        get() {
            val adjustText = appContext.getString(ResourceIds.adjustText)
            val adjustUnderlineText = appContext.getString(ResourceIds.adjustUnderlineText)
            return Wording(adjustText, adjustUnderlineText)
        }
}
