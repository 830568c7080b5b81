/*
 * Gives the empty history screen its title, subtitle and button texts, read from Android string
 * resources through the application context.
 */
package app.emptystate

import android.content.Context
import app.res3.ResourceIds

class AndroidEmptyStateProvider(private val appContext: Context) : EmptyStateProvider() {

    /**
     * The getter reads the three strings again on every access, so callers that need several texts
     * should read the property once.
     */
    override val wording: Wording
        get() {
            val emptyTitleText = appContext.getString(ResourceIds.emptyHistoryTitle)
            val emptySubtitleText = appContext.getString(ResourceIds.emptyHistorySubtitle)
            val emptyButtonText = appContext.getString(ResourceIds.emptyHistoryButton)
            return Wording(
                    emptyTitleText = emptyTitleText,
                    emptySubtitleText = emptySubtitleText,
                    emptyButtonText = emptyButtonText
            )
        }
}
