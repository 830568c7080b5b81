/*
 * Supplies the banner wording from three Android string resources, read through the application
 * Context each time getWording is called.
 */
package ui.melveza

import android.content.Context
import app.res3.ResourceIds

class ResourceMelveZaModel(private val appContext: Context) : MelveZaModel() {
    override fun getWording(): Wording =
        Wording(
            tagText = appContext.getString(ResourceIds.melveZaTag),
            subtitleText = appContext.getString(ResourceIds.melveZaSubtitle),
            closeText = appContext.getString(ResourceIds.melveZaClose)
        )

}
