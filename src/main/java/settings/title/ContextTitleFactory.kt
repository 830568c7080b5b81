/*
 * Supplies the snack title to SnackFactory by reading a string resource through the app Context.
 */
package settings.title

import android.content.Context
import app.res3.ResourceIds

internal class ContextTitleFactory(private val appContext : Context): SnackFactory() {

    override fun getTitle() : String {
        return appContext.getString(ResourceIds.snackTitle)
    }

}
