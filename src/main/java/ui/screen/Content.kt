package ui.screen

import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI

/**
 * Pairs displayed info with the store-opening action.
 */
data class Content(
    val infoDataUI: CommonInfoDataUI,
    val road: DialogAction.OpenExternalStore
)
