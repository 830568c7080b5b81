/*
 * Supplies the label text, read from a string resource on each access.
 */
package app.applicationref

import android.content.Context
import app.res3.ResourceIds

class ResourceLabelProvider(
    private val appContext: Context,
) : LabelProvider() {
    override val label: String
        get() = appContext.getString(ResourceIds.applicationRef)
}
