/*
 * Supplies the schedule item's label by reading the profile title string resource through the app
 * Context.
 */
package app.schedule.factory

import android.content.Context
import app.res3.ResourceIds

class ProfileLabel(
    private val appContext: Context
) : ScheduleItemFactory() {
    override fun getLabel(): String {
        return appContext.getString(ResourceIds.title_profile)
    }
}
