package app.content.data

import app.dialog7.DialogAction
import app.ui.model.CommonInfoDataUI

/**
 * The stuck ban screen's content: the info panel and the mail action its button sends. The prompt
 * builds it under the first two names, the composable reads it under the last two.
 */
data class ContentData(
    val contentUI: CommonInfoDataUI,
    val screenData: DialogAction.MailAction?,
) {
    val infoData: CommonInfoDataUI get() = contentUI
    val road: DialogAction? get() = screenData
}
