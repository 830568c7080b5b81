/*
 * Wires the community list views found in the given root view by ID to a new layout manager and a
 * fresh CommunityListAdapter. It also clears the toolbar header at construction.
 */
package com.braredor.feature.community.home.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.ui.community.list.CommunityListAdapter
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.toolbar.ScrollTitleHost
import res.ViewIds

internal class CommunityHomeListViewImpl(view: View, override val toolbar: ScrollTitleHost) : CommunityHomeItemViewHolder {

    override val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout)

    /**
     * Null until the first submitItemsWithHeaders call.
     */
    override var items: List<CommunityHomeItem>? = null
    override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)

    /**
     * Created from the root view's context, not taken from the layout.
     */
    override val layoutManager: WrapperLinearLayoutManager = view.context.createLinearLayoutManager()

    override val adapter: CommunityListAdapter = CommunityListAdapter()

    init {
        // Attaching adapter and layout manager at construction lets lists be submitted and scroll
        // listeners added right away.
        this.recyclerView.adapter = adapter
        this.recyclerView.layoutManager = this.layoutManager

        // Start without a sticky header
        toolbar.bindViewHolder(
            holder = null,
            text = null,
            statusText = null)
    }
}
