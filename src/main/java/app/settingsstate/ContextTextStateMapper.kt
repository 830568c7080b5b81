/*
 * Supplies the text that TextStateMapper shows for babysitters, read from a string resource
 * through the context.
 */
package app.settingsstate

import android.content.Context
import app.res3.ResourceIds

class ContextTextStateMapper(
    private val appContext: Context,
) : TextStateMapper() {

    override fun getText(): String {
        return appContext.getString(ResourceIds.settingsPaymentBsText)
    }
}
