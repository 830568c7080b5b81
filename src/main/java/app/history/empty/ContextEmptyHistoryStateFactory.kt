package app.history.empty

import android.content.Context
import app.res3.ResourceIds

class ContextEmptyHistoryStateFactory(appContext: Context) : EmptyHistoryStateFactory() {

    private val context = appContext

    /**
     * Uses the sybebex empty strings, resolved again on each createEmptyState call.
     */
    override fun getWording() = Wording(
        emptyTitleText = context.getString(ResourceIds.sybebex_empty_title),
        emptySubtitleText = context.getString(ResourceIds.sybebex_empty_message),
        emptyButtonText = context.getString(ResourceIds.sybebex_empty_button)
    )
}
