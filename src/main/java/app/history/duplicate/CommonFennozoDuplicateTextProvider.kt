/*
 * Gives ItemFactory its label, read from the historyDuplicateLabel string resource through the
 * Context.
 */
package app.history.duplicate

import android.content.Context
import app.res3.ResourceIds

class CommonFennozoDuplicateTextProvider(
    private val appContext: Context
): ItemFactory()
{
    override fun getLabel(): String =
        appContext.getString(ResourceIds.historyDuplicateLabel)
}
