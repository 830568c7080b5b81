/*
 * Implements MoreStringFactory's moreString by filling the app's "more" format resource with the
 * given text through the Context.
 */
package app.context.text

import android.content.Context
import app.res3.ResourceIds

/**
 * Formats the "more" label from [ResourceIds.moreTextFormat].
 */
class ContextMoreTextFormatter (
    private val appContext: Context
) : MoreStringFactory() {

    override fun moreString(moreText: String): String =
        appContext.getString(ResourceIds.moreTextFormat, moreText)
}
