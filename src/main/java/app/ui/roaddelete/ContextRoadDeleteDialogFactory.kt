/*
 * Fills the road-delete dialog wording from four string resources of the given context, so that
 * RoadDeleteDialogFactory.buildDialog can place them into a Dialog2.
 */
package app.ui.roaddelete

import android.content.Context
import app.res3.ResourceIds

class ContextRoadDeleteDialogFactory(appContext: Context) : RoadDeleteDialogFactory() {

    private val context = appContext

    /**
     * The strings are read on each call; the cancel button resource becomes closeText, the dismiss
     * button label.
     */
    override fun getWording(): Wording {
        return Wording(
            titleText = context.getString(ResourceIds.road_delete_dialog_title),
            subtitleText = context.getString(ResourceIds.road_delete_dialog_subtitle),
            confirmText = context.getString(ResourceIds.road_delete_dialog_confirm_button),
            closeText = context.getString(ResourceIds.road_delete_dialog_cancel_button),
        )
    }
}
