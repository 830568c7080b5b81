/*
 * Supplies the optional text that OptionalStateMapper shows for parents, read from a string
 * resource through the context.
 */
package app.settingsstate

import android.content.Context
import app.res3.ResourceIds

class ContextOptionalStateMapper(
    private val appContext: Context,
) : OptionalStateMapper() {

    override fun getText(): String {
        return appContext.getString(ResourceIds.settingsPaymentPaOptionalText)
    }
}
