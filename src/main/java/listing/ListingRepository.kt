package listing

import listdata.ListDataUI

/**
 * The list card of the community list content (CommunityListContent2): shown with its refresh
 * state, or hidden, built as [ListFactory] builds it.
 */
abstract class ListingRepository {
    private val factory = ListFactory()

    fun createState(isRefreshEnabled: Boolean, isRefreshing: Boolean): ListDataUI =
        factory.buildState(isRefreshEnabled, isRefreshing)

    fun hidden(): ListDataUI = factory.buildHiddenState()
}

class ListingRepositoryImpl : ListingRepository()
