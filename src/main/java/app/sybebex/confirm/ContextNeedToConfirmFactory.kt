/*
 * Reads the need-to-confirm prompt text from Android string resources through the application
 * context.
 */
package app.sybebex.confirm

import android.content.Context
import app.res3.ResourceIds

class ContextNeedToConfirmFactory(private val appContext: Context): NeedToConfirmFactory() {
    override fun getText(): String = appContext.getString(ResourceIds.need_to_confirm_text)
}
