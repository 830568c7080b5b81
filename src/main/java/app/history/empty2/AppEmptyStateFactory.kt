/*
 * Supplies the empty-history wording by reading the title, subtitle and button strings from this
 * Context's resources each time the base factory asks for them.
 */
package app.history.empty2

import android.content.Context
import app.res3.ResourceIds

class AppEmptyStateFactory(private val appContext: Context) :
    HistoryEmptyStateFactory() {

    override fun createWording() = EmptyWording(
        emptyTitleText = appContext.getString(ResourceIds.RES_ID_EMPTY_TITLE),
        emptySubtitleText = appContext.getString(ResourceIds.RES_ID_EMPTY_SUBTITLE),
        emptyButtonText = appContext.getString(ResourceIds.RES_ID_EMPTY_BUTTON)
    )
}
