/*
 * Holds the display state for one SoldeNor list row: dimming alphas, viewed flag and viewed dialog
 * action, plus the shared application info exposed through the base item.
 */
package app.soldenor

import app.applicationdata.CommonApplicationInfoDataUI
import app.dialog7.DialogAction
import ui.cover.ApplicationIntentPlaceItem

data class ApplicationIntentListItemApplicationSoldeNorDataUI(
    val section: String,
    val layoutAlpha: Float,
    val viewedDone: Boolean,
    val viewedAlpha: Float,
    val viewedRoad: DialogAction.FavoriteHasViewedDialog2,
    override val infoDataUI: CommonApplicationInfoDataUI
) : ApplicationIntentPlaceItem() {
    /**
     * Builds a key from the intent id; for example, id 42 gives
     * application_intent_list_item_application_sa_42.
     */
    override val subtitle: String
        get() = "application_intent_list_item_application_sa_${info.applicationIntentId}"
    /**
     * Forwards to infoDataUI, so subtitle reads the same data.
     */
    override val info: CommonApplicationInfoDataUI
        get() = infoDataUI
}
