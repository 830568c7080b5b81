/*
 * Supplies DialogFactory's wording from Android string resources through the given Context,
 * reading all three strings again on every getWording call.
 */
package app.wording3

import android.content.Context
import app.res3.ResourceIds

class AppDialogFactory(
    private val appContext: Context
) : DialogFactory() {

    override fun getWording(): Wording {
        return Wording(
            tagText = appContext.getString(ResourceIds.dialogTag),
            subtitleText = appContext.getString(ResourceIds.dialogSubtitle),
            closeText = appContext.getString(ResourceIds.dialogClose),
        )
    }
}
