/*
 * Fills the inherited button wording with the home menu string, read from the context on each
 * access.
 */
package app.menu.home

import android.content.Context
import app.config.provider.CreditCardSaveButtonDataFactory
import app.res.StringIds

internal class HomeMenuEntry(private val context: Context) : CreditCardSaveButtonDataFactory() {
    override val wording
        get() = Wording(
            button =  context.getString(StringIds.homeMenuWording)
        )
}
