/*
 * Supplies the dialog top bar title from an Android string resource, for DialogWordingProvider to
 * build with.
 */
package app.dialog.wording

import android.content.Context
import app.res3.ResourceIds

class AndroidDialogWordingProvider(
    private val appContext: Context,
) : DialogWordingProvider() {
    override fun wording(): Wording =
        Wording(
            titleText = appContext.getString(ResourceIds.dialog_topbar_title),
        )
}
