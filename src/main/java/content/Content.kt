package content

import app.ui.model.CommonInfoDataUI
import road.Road

/**
 * Pairs the common info data with a BanSource road destination.
 */
data class Content(
    val infoDataUI: CommonInfoDataUI,
    val road: Road.Destination.BanSource,
)
