/*
 * Pairs common info UI data with a mail action's ban source.
 */
package content

import app.ui.model.CommonInfoDataUI
import app.dialog7.DialogAction

data class Content(
    val infoDataUI: CommonInfoDataUI,
    val road: DialogAction.MailAction.BanSource,
)
