package app.details

import app.ui.commonlist.CommonListData
import com.braredor.kmm.ui.Display

/** The list state the user details content view model reads. */
typealias DetailsUserContentListData = DetailsUserContentListDataUI

/**
 * The list part of the user details content: shown while the user is there, refreshing while a
 * reload runs; hidden when another part (load, error) holds the state.
 */
abstract class DetailsUserContentItemFactory {

    fun create(isReloading: Boolean) = DetailsUserContentListDataUI(
        CommonListData(Display.VISIBLE, true, isReloading)
    )

    fun createDefault() = DetailsUserContentListDataUI(
        CommonListData(Display.HIDDEN, false, false)
    )
}

class DefaultDetailsUserContentItemFactory : DetailsUserContentItemFactory()
