/*
 * Fills the road-tag dialog wording from three string resources of the given context, for
 * RoadTagDialogFactory.buildDialog to use.
 */
package app.ui.roadtag

import android.content.Context
import app.res3.ResourceIds

class ContextRoadTagDialogFactory(appContext: Context) : RoadTagDialogFactory() {

    private val context = appContext

    /**
     * The title resource becomes tagText, and the single button resource becomes closeText.
     */
    override fun getWording(): Wording {
        return Wording(
            tagText = context.getString(ResourceIds.road_tag_dialog_title),
            subtitleText = context.getString(ResourceIds.road_tag_dialog_description),
            closeText = context.getString(ResourceIds.road_tag_dialog_button),
        )
    }
}
