/*
 * Gives TagAlertFactory the archived dialog's tag, subtitle and close texts, read from the Android
 * Context's string resources on every createWording call.
 */
package app.tag

import android.content.Context
import app.res3.ResourceIds

class ResourceTagAlertFactory(
    private val appContext: Context,
) : TagAlertFactory() {
    override fun createWording(): Wording {
        val tag = appContext.getString(ResourceIds.archivedDialogTag)
        val subtitle = appContext.getString(ResourceIds.archivedDialogSubtitle)
        val close = appContext.getString(ResourceIds.archivedDialogClose)
        return Wording(
            tagText = tag,
            subtitleText = subtitle,
            closeText = close,
        )
    }
}
