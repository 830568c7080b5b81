package ui.cover

import app.applicationdata.CommonApplicationInfoDataUI
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem

/**
 * An application row of the application intent list (other, in common, smart alert): its
 * application info block, whose application intent tells two rows apart.
 */
abstract class ApplicationIntentPlaceItem : ApplicationIntentItem() {
    abstract val infoDataUI: CommonApplicationInfoDataUI

    open val info: CommonApplicationInfoDataUI get() = infoDataUI

    /** The application intent the row shows, as the list diff compares rows. */
    val place: CommonApplicationInfoDataUI get() = info
    // The name the application intent list screen reads (the declined application's intent).
    val application: CommonApplicationInfoDataUI get() = info
}
