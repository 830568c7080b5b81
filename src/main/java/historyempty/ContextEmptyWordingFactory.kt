/*
 * Supplies the empty history wording by reading the title, subtitle and button strings from
 * Android resources through the given context on each call.
 */
package historyempty

import android.content.Context
import app.res3.ResourceIds

class ContextEmptyWordingFactory(
    private val appContext: Context,
) : EmptyWordingFactory() {

    override fun createWording(): Wording {
        val emptyTitleText = appContext.getString(ResourceIds.historyEmptyTitle)
        val emptySubtitleText = appContext.getString(ResourceIds.historyEmptySubtitle)
        val emptyButtonText = appContext.getString(ResourceIds.historyEmptyButton)
        return Wording(emptyTitleText, emptySubtitleText, emptyButtonText)
    }
}
