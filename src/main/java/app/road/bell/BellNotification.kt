package app.road.bell

import app.ui.model.CommonInfoDataUI

/** The content of the notification permission screen: the bell illustration, its texts and button. */
data class BellNotification(val info: CommonInfoDataUI)
