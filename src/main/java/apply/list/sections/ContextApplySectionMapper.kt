/*
 * Supplies section header text from Android string resources for four known section keys; any
 * other key gets an empty label instead of failing.
 */
package apply.list.sections

import android.content.Context
import app.res3.ResourceIds

class ContextApplySectionMapper(
    private val appContext: Context
) : ApplySectionMapper() {

    override fun getSectionLabel(section: String) = when (section) {
        "active" -> appContext.getString(ResourceIds.sectionActive)
        "need_to_confirm" -> appContext.getString(ResourceIds.sectionNeedToConfirm)
        "inactive" -> appContext.getString(ResourceIds.sectionInactive)
        "withdrawn" -> appContext.getString(ResourceIds.sectionWithdrawn)
        else -> ""
    }
}
