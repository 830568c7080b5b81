/*
 * Pairs common info UI data with a MailFromUpkeep mail action.
 */
package app.content3

import app.dialog7.DialogAction.MailAction.MailFromUpkeep
import app.ui.model.CommonInfoDataUI

data class Content(val infoDataUI: CommonInfoDataUI, val road: MailFromUpkeep)
