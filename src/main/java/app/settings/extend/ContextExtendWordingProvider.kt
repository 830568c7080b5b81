/*
 * Supplies the Wording for ExtendButtonStateBuilder by reading three string resources from the
 * application Context. They are read again on each createWording call, so every button state gets
 * text resolved at that moment.
 */
package app.settings.extend

import android.content.Context
import app.res3.ResourceIds

class ContextExtendWordingProvider(
    private val appContext: Context
) : ExtendButtonStateBuilder() {

    override fun createWording(): Wording {
        val extendEndText = appContext.getString(ResourceIds.extendEndText)
        val extendCancelText = appContext.getString(ResourceIds.extendCancelText)
        val extendNoneText = appContext.getString(ResourceIds.extendNoneText)
        return Wording(
            extendEndText = extendEndText,
            extendCancelText = extendCancelText,
            extendNoneText = extendNoneText,
        )
    }
}
