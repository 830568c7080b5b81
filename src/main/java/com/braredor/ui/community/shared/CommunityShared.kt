package com.braredor.ui.community.shared

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.feature.model.CommunityItem
import com.braredor.feature.viewmodel.ConnectionViewModel
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.ui.search.SearchCallbacks

/** Rows are the same when of the same kind (a title: the same key); contents by equality. */
class CommunityDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is String || new is String) old == new else old::class == new::class
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}

/** A section key of the community list ("community_list_my_community") as its string, the key itself when none. */
fun String?.localizedTitle(context: Context): String? {
    if (this == null) return null
    val id = context.resources.getIdentifier(this, "string", context.packageName)
    return if (id != 0) context.getString(id) else this
}

/**
 * The search of the community list: the menu's search view, and the query row under it that
 * submits the typed text.
 */
interface CommunityListDelegate : SearchCallbacks {
    var searchView: SearchView?
    var menuItem: MenuItem?
    var communityItems: List<CommunityItem>
    val connectionViewModel: ConnectionViewModel
    val analyticsTracker: AnalyticsTracker
    val queryLayout: FrameLayout
    val queryRecyclerView: RecyclerView
    var searchAdapter: SearchAdapter

    /** Finds the search item of menu (the first with an action view) and sets its hint and listener. */
    fun setupSearchHint(menu: Menu, @StringRes hint: Int) {
        menuItem = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.actionView is SearchView }
        searchView = menuItem?.actionView as? SearchView
        searchView?.apply {
            queryHint = context.getString(hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    onQuerySubmitted(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    showQuery(newText)
                    return true
                }
            })
        }
    }

    /** Sets up the query list; the search closes when the connection view model stops searching. */
    fun attachSearchOwner(owner: LifecycleOwner) {
        queryRecyclerView.layoutManager = LinearLayoutManager(queryRecyclerView.context)
        queryRecyclerView.adapter = searchAdapter
        connectionViewModel.searching().observe(owner, Observer { searching ->
            if (searching == false) showQuery(null)
        })
    }

    fun clearSearchState() {
        searchView?.setQuery("", false)
        menuItem?.collapseActionView()
        showQuery(null)
        connectionViewModel.setSearching(false)
    }

    fun prepareSearchMenu(menu: Menu) {
        menuItem?.isVisible = menu.size() > 0
    }

    /** Shows the typed text as the query row, or hides it when blank. */
    fun showQuery(query: String?) {
        searchAdapter.update(if (query.isNullOrBlank()) emptyList() else listOf(query))
        queryLayout.visibility = if (query.isNullOrBlank()) View.GONE else View.VISIBLE
        queryRecyclerView.visibility = queryLayout.visibility
    }
}
