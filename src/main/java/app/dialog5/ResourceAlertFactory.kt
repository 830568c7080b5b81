/*
 * Supplies the unbook dialog wording to AlertFactory. It reads the four string resources from the
 * Android Context each time createWording is called, so the texts are resolved against that
 * Context's resources.
 */
package app.dialog5

import android.content.Context
import app.res3.ResourceIds

class ResourceAlertFactory(private val appContext: Context) : AlertFactory() {

    override fun createWording(): Wording {
        val titleText = appContext.getString(ResourceIds.unbookDialogTitle)
        val subtitleText = appContext.getString(ResourceIds.unbookDialogSubtitle)
        val confirmText = appContext.getString(ResourceIds.unbookDialogConfirm)
        val closeText = appContext.getString(ResourceIds.unbookDialogClose)

        return Wording(
            titleText = titleText,
            subtitleText = subtitleText,
            confirmText = confirmText,
            closeText = closeText
        )
    }

}
