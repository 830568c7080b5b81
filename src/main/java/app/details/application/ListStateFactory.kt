package app.details.application

import app.ui.commonlist.CommonListData
import com.braredor.kmm.ui.Display

/**
 * The list part of the application details content: shown with its refreshing flag, or hidden.
 */
abstract class ListStateFactory {

    fun buildVisibleList(isRefreshing: Boolean) = DetailsApplicationContentItem(
        CommonListData(layoutDisplay = Display.VISIBLE, isRefreshEnabled = true, isRefreshing = isRefreshing)
    )

    fun buildHiddenList() = DetailsApplicationContentItem(
        CommonListData(layoutDisplay = Display.HIDDEN, isRefreshEnabled = false, isRefreshing = false)
    )
}

/** Adds no members; makes the abstract factory instantiable unchanged. */
class ListStateFactoryImpl : ListStateFactory()
