/*
 * Pairs the shared common info UI data with an UnderSixteenSource value named road.
 */
package app.content2

import app.dialog7.DialogAction.MailAction.UnderSixteenSource
import app.ui.model.CommonInfoDataUI

data class Content(val infoDataUI: CommonInfoDataUI, val road:UnderSixteenSource)
