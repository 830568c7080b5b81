package com.braredor.ui.search

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.domain.model.SearchEntry
import com.braredor.domain.viewmodel.ConnectionViewModel

/**
 * The search of the referral list: the menu's search view, and the query row under it that
 * searches the typed text.
 */
interface CommunityListDelegate {
    var searchView: SearchView?
    var menuItem: MenuItem?
    var users: List<SearchEntry>
    val searchViewModel: ConnectionViewModel
    val queryLayout: FrameLayout
    val queryRecyclerView: RecyclerView
    var searchAdapter: SearchAdapter

    fun search(query: String)

    /** Finds the search item of menu (the first with a search view) and sets its hint and listener. */
    fun setupMenu(menu: Menu?, @StringRes hint: Int) {
        menu ?: return
        menuItem = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.actionView is SearchView }
        searchView = (menuItem?.actionView as? SearchView)?.apply {
            queryHint = context.getString(hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    search(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    showEntries(if (newText.isBlank()) emptyList() else listOf(SearchEntry(newText)))
                    return true
                }
            })
        }
    }

    fun prepareMenu(menu: Menu?) {
        menuItem?.isVisible = menu != null
    }

    /** Sets the query list up; the search view closes when the search stops. */
    fun bindLifecycle(owner: LifecycleOwner) {
        queryRecyclerView.layoutManager = LinearLayoutManager(queryRecyclerView.context)
        queryRecyclerView.adapter = searchAdapter
        searchViewModel.searching().observe(owner, Observer { searching -> if (searching == false) showEntries(emptyList()) })
    }

    /** Clears the search when the screen leaves. */
    fun unbindLifecycle() {
        searchView?.setQuery("", false)
        menuItem?.collapseActionView()
        showEntries(emptyList())
        searchViewModel.setLoading(false)
    }

    fun showEntries(entries: List<SearchEntry>) {
        users = entries
        searchAdapter.update(entries)
        queryLayout.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
        queryRecyclerView.visibility = queryLayout.visibility
    }
}
