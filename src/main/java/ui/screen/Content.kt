package ui.screen

import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI

/**
 * Pairs displayed info with the store-opening action.
 */
data class ContentData(
    val commonInfoDataUI: CommonInfoDataUI,
    val dialogAction: DialogAction.OpenExternalStore
) {
    /** The names the stuck update content reads them by. */
    val infoDataUI: CommonInfoDataUI get() = commonInfoDataUI
    val road: DialogAction.OpenExternalStore get() = dialogAction
}
