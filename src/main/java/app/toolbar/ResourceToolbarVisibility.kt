/*
 * Supplies the enterprise sub-item title from ResourceIds.enterpriseSubItemTitle through the given
 * Context.
 */
package app.toolbar

import android.content.Context
import app.res3.ResourceIds

class ResourceToolbarVisibility(
    private val appContext: Context,
) : ToolbarVisibility() {
    override fun getTitle(): String = appContext.getString(ResourceIds.enterpriseSubItemTitle)
}
