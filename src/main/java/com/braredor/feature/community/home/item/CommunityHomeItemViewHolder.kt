package com.braredor.feature.community.home.item

import android.view.View
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.util.toolbar.ScrollTitleHost
import kotlinx.coroutines.CoroutineScope

/**
 * The community home item list under the name and call forms CommunityHomeFragment uses.
 */
interface CommunityHomeItemViewHolder : CommunityHomeListView {

    fun getItemViewHolder(scope: CoroutineScope): CommunityHomeItemEventUI = observeState(scope)

    /** Saved items come back as Parcelables; only the home items are shown. */
    fun updateItems(items: List<*>) = submitItemsWithHeaders(items.filterIsInstance<CommunityHomeItem>())

    companion object {
        fun CommunityHomeListViewImpl(view: View, toolbar: ScrollTitleHost): CommunityHomeItemViewHolder =
            com.braredor.feature.community.home.item.CommunityHomeListViewImpl(view, toolbar)
    }
}
