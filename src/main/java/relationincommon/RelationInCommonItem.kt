package relationincommon

import app.applicationdata.CommonApplicationInfoDataUI
import ui.cover.ApplicationIntentPlaceItem

/** A row of the relation_in_common section of the application intent list (a babysitter the parent's relations know). */
data class RelationInCommonItem(
    val section: String,
    val layoutAlpha: Float,
    override val infoDataUI: CommonApplicationInfoDataUI
) : ApplicationIntentPlaceItem() {
    // The key depends only on the intent id.
    override val subtitle: String
        get() = "application_intent_list_item_application_ric_${infoDataUI.applicationIntentId}"
}
