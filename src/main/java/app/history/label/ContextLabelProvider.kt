/*
 * Supplies the HomeSection title from the string resource ResourceIds.sectionTitle through the
 * held Context.
 */
package app.history.label

import android.content.Context
import app.res3.ResourceIds

class ContextLabelProvider(
    private val appContext: Context,
) : HomeSection() {
    override fun getTitle(): String =
        appContext.getString(ResourceIds.sectionTitle)
}
