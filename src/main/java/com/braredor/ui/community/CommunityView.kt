/*
 * Wires a search menu item, a results RecyclerView and a container overlay to a
 * HuntSearchViewModel; the interface supplies the views and the nested binder holds the logic. The
 * view model's loading LiveData is the switch: true expands the item and shows the container,
 * false or a container tap hides both, and expanding or collapsing the item writes loading back.
 * Results flow through showItems into the adapter via itemsList.
 */
package com.braredor.ui.community

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.braredor.model.viewmodel.HuntSearchViewModel
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.postToHandler
import res.R
import transition.DefaultTransition
import transition.TransitionHelper

interface CommunityView {
    /**
     * Filled by setupSearchMenu from the action_search item; it stays null without a menu or that
     * item.
     */
    var searchMenuItem: MenuItem?
    var searchView: SearchView?
    val viewModel: HuntSearchViewModel

    fun showItems(list: List<Any?>)

    fun onSearchQuery(q: String)

    // The binder's steps in the call forms the community home fragment uses.
    fun setupSearchMenu(menu: Menu?, hintResId: Int) = CommunityViewBinder.setupSearchMenu(this, menu, hintResId)

    fun restoreSearchState(menu: Menu?) = CommunityViewBinder.restoreSearchState(this, menu)

    fun hideSearchContainer() = CommunityViewBinder.hideSearchContainer(this)

    object CommunityViewBinder {
        // Call once the views exist: it attaches the container tap, sets up the list, then
        // observes results and loading for the owner's lifecycle.
        fun bind(communityView: CommunityView, owner: LifecycleOwner) {
            communityView.container.setOnClickListener { v -> onContainerClicked(communityView, v) }
            setupRecyclerView(communityView)
            observeViewModel(communityView, owner)
        }

        fun collapseSearchIfActive(communityView: CommunityView) {
            // Acts only while busy is set and clears it first, so a second call before the posted
            // collapse runs does nothing.
            if (communityView.viewModel.busy) {
                communityView.viewModel.busy = false

                postToHandler {
                    communityView.searchMenuItem?.collapseActionView()
                }
            }
        }

        fun restoreSearchState(communityView: CommunityView, menu: Menu?) {
            // Only a loading value of exactly true restores; false or null leaves the item
            // collapsed.
            if (communityView.viewModel.loading.value == true) {
                val query = communityView.viewModel.searchQuery
                communityView.searchMenuItem?.expandActionView()
                // The false argument sets the text without submitting it, so onQueryTextSubmit
                // does not fire.
                communityView.searchView?.setQuery(query, false)
            }
        }

        fun setupSearchMenu(communityView: CommunityView, menu: Menu?, hintResId: Int) {
            communityView.searchMenuItem = menu?.findItem(R.id.action_search)

            val searchView = communityView.searchMenuItem?.actionView as? SearchView
            searchView?.apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        communityView.viewModel.suggest(query)
                        communityView.onSearchQuery(query)
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        communityView.viewModel.search(newText)
                        return false
                    }
                })

                setOnSearchClickListener {
                    communityView.viewModel.setLoading(true)
                }

                // Starts collapsed to its icon; tapping the icon sets loading true through the
                // search click listener.
                setIconified(true)
                setQueryHint(context.getString(hintResId))
            }

            communityView.searchView = searchView

            // Expanding and collapsing the item mirror into loading, whose observer then shows or
            // hides the container.
            communityView.searchMenuItem?.setOnActionExpandListener(object: MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    communityView.viewModel.setLoading(true)
                    return true
                }

                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    communityView.viewModel.setLoading(false)
                    return true
                }
            })
        }

        private fun setupRecyclerView(communityView: CommunityView) {
            communityView.recyclerView.apply {
                layoutManager = createLinearLayoutManager(context)
                adapter = communityView.adapter
            }
        }

        private fun observeViewModel(communityView: CommunityView, owner: LifecycleOwner) {
            communityView.viewModel.results.observe(owner) { items ->
                onItemsChanged(communityView, items)
            }

            communityView.viewModel.loading.observe(owner) { show ->
                onSearchVisibilityChanged(communityView, show)
            }
        }

        private fun onItemsChanged(communityView: CommunityView, items: List<Any?>?) {
            if (items == null) {
                return
            }

            communityView.showItems(items)
            updateItems(communityView)
        }

        private fun updateItems(communityView: CommunityView) {
            communityView.adapter.apply {
                items = communityView.itemsList
                notifyDataSetChanged()
            }

            // Shown only with rows and loading not false: an empty result or a closed search hides
            // it, while null loading with rows shows it.
            communityView.recyclerView.isVisible = !communityView.adapter.items.isEmpty() && communityView.viewModel.loading.value != false
        }

        private fun onSearchVisibilityChanged(communityView: CommunityView, show: Boolean?) {
            // A null loading value hides the container at once, without a transition.
            if (show == null) {
                communityView.container.isVisible = false
                return
            }

            if (show) {
                communityView.viewModel.clearResults()
                communityView.searchMenuItem?.expandActionView()
                communityView.recyclerView.isVisible = !communityView.adapter.items.isEmpty()
                // The delayed transition is begun before the container's visibility changes, so
                // that change is picked up by it.
                TransitionHelper.beginDelayed(communityView.container, DefaultTransition().forView(communityView.recyclerView))
                communityView.container.isVisible = true
            } else {
                hideSearchContainer(communityView)
                communityView.searchMenuItem?.collapseActionView()
                communityView.recyclerView.isVisible = false
            }
        }

        private fun onContainerClicked(communityView: CommunityView, v: View) {
            // A tap on the container closes the search by setting loading false, which the loading
            // observer turns into hiding the container.
            communityView.viewModel.setLoading(false)
        }

        fun hideSearchContainer(communityView: CommunityView) {
            TransitionHelper.beginDelayed(communityView.container, DefaultTransition().forView(communityView.recyclerView))
            communityView.container.isVisible = false
        }
    }

    val container: FrameLayout
    val recyclerView: RecyclerView
    val adapter: CommunityAdapter
    /**
     * Read by updateItems after showItems has run, and handed to the adapter as its new items.
     */
    val itemsList: List<Any?>
}
