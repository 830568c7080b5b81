/*
 * Reads the title, subtitle and close texts from Android string resources through the Context, in
 * the order Wording's constructor takes them.
 */
package wording2

import android.content.Context
import app.res3.ResourceIds

class ContextWordingFactory(
    private val appContext : Context,
) : WordingFactory() {
    override fun createWording() : Wording {
        return Wording(
            appContext.getString(ResourceIds.wordingTitle),
            appContext.getString(ResourceIds.wordingSubtitle),
            appContext.getString(ResourceIds.wordingClose),
        )
    }
}
