/*
 * Supplies the duplicate-user dialog wording from Android string resources, reading all three
 * strings through the context on each call.
 */
package app.duplicateuser

import android.content.Context
import app.res3.ResourceIds

class ResourceDuplicateUserDialogMapper(private val appContext: Context) : DuplicateUserDialogMapper() {

    override fun getWording(): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.duplicate_user_title),
            subtitleText = appContext.getString(ResourceIds.duplicate_user_subtitle),
            closeText = appContext.getString(ResourceIds.duplicate_user_close)
        )
    }

}
