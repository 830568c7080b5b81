/*
 * Supplies the action card wording from Android string resources through the application context.
 */
package app.actioncard

import android.content.Context
import app.res3.ResourceIds

internal class ContextActionCardFactory(private val appContext: Context) : ActionCardFactory() {

    /**
     * Resolved anew on every read, so each access queries the resources again.
     */
    override val wording: Wording
        get() {
            val title = appContext.getString(ResourceIds.actionCardTitle)
            val subtitle = appContext.getString(ResourceIds.actionCardSubtitle)
            val buttonText = appContext.getString(ResourceIds.actionCardButton)
            return Wording(title, subtitle, buttonText)
        }
}
