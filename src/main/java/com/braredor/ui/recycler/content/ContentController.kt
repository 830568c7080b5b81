package com.braredor.ui.recycler.content

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.R

/** The list of a screen's content: its recycler view, layout manager and pull-to-refresh. */
interface ContentController {
    fun recyclerView(): RecyclerView
    fun layoutManager(): LinearLayoutManager
    fun swipeRefreshLayout(): SwipeRefreshLayout?

    /** True while the list shows no item. */
    fun isEmpty(): Boolean = (recyclerView().adapter?.itemCount ?: 0) == 0

    /** Looks the views up in root (R.id.recycler_view, R.id.swipe_refresh_layout). */
    class ContentAdapter(private val root: ViewGroup) : ContentController {
        private val recyclerView: RecyclerView by lazy { root.findViewById(R.id.recycler_view) }
        private val layoutManager by lazy { LinearLayoutManager(root.context) }

        override fun recyclerView() = recyclerView
        override fun layoutManager() = layoutManager
        override fun swipeRefreshLayout(): SwipeRefreshLayout? = root.findViewById(R.id.swipe_refresh_layout)
    }
}
