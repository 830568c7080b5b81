/*
 * Supplies the MelveZa banner wording from Android string resources.
 */
package app.melveza

import android.content.Context
import app.res3.ResourceIds

class ContextMelveZaProvider(
    private val context: Context,
) : MelveZaProvider() {

    /**
     * Because this is a getter, the three strings are resolved from the context again on every
     * access.
     */
    override val wording: MelveZaWording
        get() {
            return MelveZaWording(
                tagText = context.getString(ResourceIds.melveZaTag),
                subtitleText = context.getString(ResourceIds.melveZaSubtitle),
                closeText = context.getString(ResourceIds.melveZaClose),
            )
        }
}
