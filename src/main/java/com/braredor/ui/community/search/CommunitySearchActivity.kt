/*
 * Hosts a community search screen with a toolbar SearchView, a suggestion overlay (queryLayout
 * wrapping queryRecyclerView) and a results list driven by card states. onCreate reads the intent
 * bundle, seeds mainViewModel with the excluded ids, role and initial query, and binds
 * historyViewModel's state holder through resultViewModel so its error LiveData drives
 * onCardStateChanged and its loading LiveData drives snackbars. Typing in the SearchView feeds
 * membersViewModel, whose results fill the suggestion list and whose loading value hides the
 * overlay. Submitting, whether from the keyboard or a tapped suggestion, goes through submitQuery
 * into mainViewModel. Injection must precede every view-model access, and setContentView must
 * precede every lazily looked-up view.
 */
package com.braredor.ui.community.search

import analytics.Analytics
import analytics.CommunityScreen
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.HuntSearchViewModel
import com.braredor.model.viewmodel.community.search.CommunitySearchViewModel
import com.braredor.model.viewmodel.community.search.ReferralListViewModel
import com.braredor.model.viewmodel.community.search.ReferralSearchViewModel
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.card.carddynamic.RecyclerStateView
import com.braredor.ui.community.CommunityAdapter
import com.braredor.ui.community.viewholder.SearchHolder
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.getTopOffset
import com.braredor.util.distinctLiveData
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toArrayList
import com.braredor.util.toolbar.ToolbarHost2
import common.R as CommonR
import community.R
import app.di20.InjectorHolder
import javax.inject.Inject
import app.model.User
import navigation.NavigationController
import app.base.Snackbars
import transition.DefaultTransition
import transition.TransitionHelper

class CommunitySearchActivity : AnalyticsActivity(), ToolbarHost2 {

    companion object {

        /**
         * Packs the query, exclusion list and role into a nested bundle stored under the "bundle"
         * extra, using the same keys onCreate reads back; a null list is stored as null and
         * onCreate then falls back to an empty list.
         */
        fun createIntent(activity: FragmentActivity, query: String, without: List<String>?, role: String?): Intent {
            val intent = Intent(activity, CommunitySearchActivity::class.java)
            val bundle = Bundle()
            bundle.putString("community_query", query)
            bundle.putStringArrayList("community_without", without?.toArrayList())
            bundle.putString("community_role", role)
            intent.putExtra("bundle", bundle)
            return intent
        }
    }

    override val analyticsScreen: Analytics = CommunityScreen.Search

    /**
     * Remembers the last applied card state so onCardStateChanged animates only when the kind of
     * state changes.
     */
    private var currentCardState: CardState? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    @Inject
    lateinit var coordinator: NavigationController

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * All view models come lazily from the injected factory, so touching them before inject runs
     * in onCreate throws because the lateinit factory is unset.
     */
    private val mainViewModel: ReferralSearchViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ReferralSearchViewModel::class.java)
    }
    private val historyViewModel: ReferralListViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ReferralListViewModel::class.java)
    }
    private val resultViewModel: CommunitySearchViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(CommunitySearchViewModel::class.java)
    }
    /**
     * These views are found by id on first access, so they are only valid after setContentView has
     * run.
     */
    private val rootLayout: CoordinatorLayout by getResettables().createResettableLazy {
        findViewById<CoordinatorLayout>(R.id.rootLayout)
    }
    override val toolbar: Toolbar by getResettables().createResettableLazy {
        findViewById<Toolbar>(CommonR.id.toolbar)
    }
    override val titleView: TextView by getResettables().createResettableLazy {
        findViewById<TextView>(CommonR.id.toolbarTitle)
    }
    private val queryLayout by getResettables().createResettableLazy {
        findViewById<FrameLayout>(R.id.queryLayout)!!
    }
    private val queryRecyclerView by getResettables().createResettableLazy {
        findViewById<RecyclerView>(R.id.queryRecyclerView)!!
    }
    /**
     * Wraps rootLayout so its recyclerView and optional refreshLayout can hold the results list.
     */
    private val contentBinding: RecyclerStateView by lazy { RecyclerStateView.Default(rootLayout) }
    /**
     * Lazy so the adapter reads userActionListener only after that field, declared below, is
     * initialized.
     */
    private val resultsAdapter by lazy { CommunitySearchAdapter(mutableListOf(), userActionListener) }
    private val membersViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(HuntSearchViewModel::class.java) }
    /**
     * Each callback acts first and then clears focus from the search field.
     */
    private val userActionListener = object : CommunitySearchAdapter.Listener {
        override fun onRetry() {
            mainViewModel.retry()
            searchView?.clearFocus()
        }

        override fun onUserClicked(user: User) {
            coordinator.showUser(this@CommunitySearchActivity, user)
            searchView?.clearFocus()
        }

        override fun onUserSelected(user: User) {
            coordinator.selectUser(this@CommunitySearchActivity, user)
            searchView?.clearFocus()
        }
    }
    /**
     * A tapped suggestion is routed into submitQuery, the same path a keyboard submit takes.
     */
    private var queryAdapter = CommunityAdapter(mutableListOf(), object : SearchHolder.SearchListener {
        override fun onSearch(query: String) {
            submitQuery(query)
        }
    })
    private var items: List<Any> = mutableListOf()
    private var initialQuery: String = ""

    /**
     * Null states are ignored; a transition starts on the first state or when the class changes,
     * e.g. Loading to Content animates but Content to Content with a new list does not.
     */
    private fun onCardStateChanged(newState: CardState?) {
        if (newState == null) return
        if (currentCardState == null || currentCardState?.javaClass != newState.javaClass) {
            TransitionHelper.beginTransition(rootLayout, DefaultTransition().apply {
                addTarget(contentBinding.recyclerView, true)
                addTarget(queryRecyclerView, true)
                addTarget(queryLayout, true)
            })
        }
        when (newState) {
            is CardState.ContentState -> {
                // A list that fails the cast is shown as empty rather than throwing.
                resultsAdapter.submitList(newState.list as? List<Any?> ?: emptyList(), newState.diff)
                // The refresh spinner is only switched off here; a true refreshLoader leaves
                // whatever onRefreshRequested set.
                if (newState.refreshLoader.not()) {
                    contentBinding.refreshLayout?.isRefreshing = newState.refreshLoader
                }
            }
            is CardState.EmptyState,
            is CardState.ErrorState -> {
            }
            is CardState.LoadingState -> {
            }
        }
        // Recorded after handling so the next call compares against this state.
        currentCardState = newState
    }

    /**
     * Tapping the overlay backdrop dismisses suggestions with an animation.
     */
    private fun onQueryLayoutClick(view: View) {
        TransitionHelper.beginTransition(queryLayout, DefaultTransition().addTarget(queryRecyclerView))
        queryLayout.visibility = View.GONE
    }

    /**
     * Shows each distinct non-null value from the holder's loading LiveData as a snackbar message.
     */
    private fun onTitleChanged(title: String?) {
        if (title == null) return
        Snackbars.show(rootLayout, title)
    }

    /**
     * A null emission keeps the previous items instead of clearing the suggestions.
     */
    private fun onItemsChanged(items: List<Any>?) {
        if (items == null) return
        this.items = items
        updateResults()
    }

    /**
     * A null value only hides the overlay; any non-null value, true or false, animates the overlay
     * away, collapses the search action view and hides the suggestion list.
     */
    private fun onSearchActiveChanged(loading: Boolean?) {
        if (loading == null) {
            queryLayout.visibility = View.GONE
        } else {
            TransitionHelper.beginTransition(queryLayout, DefaultTransition().addTarget(queryRecyclerView))
            queryLayout.visibility = View.GONE
            searchMenuItem?.collapseActionView()
            queryRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Flag 0 requests the keyboard with no extra show behavior.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }

    /**
     * Clears stale member results before the action view expands, so old suggestions are not
     * shown.
     */
    private fun onSearchClicked(view: View) {
        // Clear old results
        membersViewModel.clearResults()
        searchMenuItem?.expandActionView()
    }

    /**
     * Returning true consumes the close event, and the screen finishes instead of collapsing.
     */
    private fun onSearchClosed(): Boolean {
        finish()
        return true
    }

    /**
     * Runs the main search, then hides the suggestion overlay and drops focus, so results are
     * visible.
     */
    fun submitQuery(query: String) {
        mainViewModel.search(query)
        TransitionHelper.beginTransition(queryLayout, DefaultTransition().addTarget(queryRecyclerView))
        queryRecyclerView.visibility = View.GONE
        queryLayout.visibility = View.GONE
        searchView?.clearFocus()
    }

    /**
     * Suggestions show only when there are items and the loading value is not false; with 3 items
     * and loading null or true the list is visible, with loading false it is gone.
     */
    private fun updateResults() {
        queryAdapter.items = items
        queryAdapter.notifyDataSetChanged()
        queryRecyclerView.visibility =
            if (queryAdapter.items.isNotEmpty() && membersViewModel.loading.value != false) View.VISIBLE else View.GONE
    }

    private fun setupResultsList() {
        contentBinding.recyclerView.adapter = resultsAdapter

        val layoutManager = createLinearLayoutManager(this)
        contentBinding.recyclerView.layoutManager = layoutManager
        // Clearing first keeps repeated calls from stacking scroll listeners.
        contentBinding.recyclerView.clearOnScrollListeners()
        contentBinding.recyclerView.addOnScrolledListener { _, _, _ ->
            val isOnTop = getTopOffset(contentBinding.recyclerView) >= 0
            contentBinding.refreshLayout?.isEnabled =
                isOnTop && layoutManager.findFirstVisibleItemPosition() == 0
        }
        contentBinding.refreshLayout?.let {
            it.setOnRefreshListener {
                onRefreshRequested(it)
            }
        }
    }

    /**
     * Shows the spinner at once; onCardStateChanged clears it when a ContentState arrives with
     * refreshLoader false.
     */
    private fun onRefreshRequested(it: SwipeRefreshLayout) {
        mainViewModel.retry()
        it.isRefreshing = true
    }

    /**
     * Back first closes an open suggestion overlay and only leaves the screen when it is already
     * hidden.
     */
    override fun onBackPressed() {
        if (queryLayout.visibility == View.VISIBLE) {
            TransitionHelper.beginTransition(queryLayout, DefaultTransition().addTarget(queryRecyclerView))
            queryRecyclerView.visibility = View.GONE
            queryLayout.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything in
        // the base class can use them.
        InjectorHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        val settingsRepository = UserSessionManager.getSettingsRepository()
        // A null session flag is treated as 0 before being passed to updatePage.
        val isLogged = settingsRepository.isSessionActive() ?: 0

        initialQuery = ""
        var without: ArrayList<String> = arrayListOf()
        var role: String? = null
        // Without the bundle the defaults stay: empty query, no role, nothing excluded.
        intent?.getBundleExtra("bundle")?.let {
            initialQuery = it.getString("community_query") ?: ""
            role = it.getString("community_role")
            without = it.getStringArrayList("community_without") ?: arrayListOf()
        }
        // Must run before any resettable view lookup below.
        setContentView(R.layout.community_search)
        setupActionBar(this, initialQuery, CommonR.drawable.back)
        // Exclusions arrive as strings and non-numeric entries are dropped, e.g. ["12","x","7"]
        // becomes [12, 7].
        mainViewModel.setResults(without.mapNotNull { it.toIntOrNull() }, role)
        historyViewModel.updatePage(isLogged)
        mainViewModel.search(initialQuery)
        val searchState = historyViewModel.stateHolder()
        val holder = resultViewModel.bindStates(searchState, this)
        holder.error.observe(this) { onCardStateChanged(it) }
        holder.loading.distinctLiveData().observe(this) { onTitleChanged(it) }
        with(queryLayout) {
            setOnClickListener { view -> onQueryLayoutClick(view) }
        }
        with(queryRecyclerView) {
            layoutManager = createLinearLayoutManager(context)
            adapter = queryAdapter
        }
        // Null entries are removed before the suggestions reach the adapter.
        membersViewModel.results.observe(this) { items -> onItemsChanged(items?.filterNotNull()) }
        membersViewModel.loading.observe(this) { loading -> onSearchActiveChanged(loading) }
        setupResultsList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing before inflating keeps items from duplicating when the menu is rebuilt.
        menu.clear()
        menuInflater.inflate(R.menu.community_search, menu)
        searchMenuItem = menu.findItem(R.id.searchMenuItem)
        searchMenuItem?.setIcon(CommonR.drawable.ic_action_search_icon)
        val actionSearchView = searchMenuItem?.actionView as? SearchView

        // Search View
        actionSearchView?.let { searchView ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Records the query as a suggestion, runs the main search, and returns true to
                // mark the submit handled.
                override fun onQueryTextSubmit(query: String): Boolean {
                    membersViewModel.suggest(query)
                    submitQuery(query)
                    return true
                }

                // A non-blank change reopens a hidden overlay; every change, even a blank one, is
                // forwarded to membersViewModel. Returning false leaves default handling to the
                // SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isNotBlank() && queryLayout.visibility == View.GONE) {
                        TransitionHelper.beginTransition(
                            queryLayout,
                            DefaultTransition().addTarget(queryRecyclerView)
                        )
                        queryLayout.visibility = View.VISIBLE
                    }
                    membersViewModel.search(newText)
                    return false
                }
            })
            searchView.setOnSearchClickListener { view ->
                onSearchClicked(view)
            }
            // Starts collapsed; it is de-iconified further down after all listeners are in place.
            searchView.isIconified = true
            searchView.setOnCloseListener {
                onSearchClosed()
            }
            searchView.queryHint = searchView.context.getString(CommonR.string.search_by_name)

            // auto-focus the Search Edit Text
            if (initialQuery.isBlank()) {
                // Keyboard-on-focus is wired only when the screen opens without a query.
                searchView.setOnQueryTextFocusChangeListener { view, hasFocus ->
                    onSearchFocusChanged(view, hasFocus)
                }
                this.searchView?.requestFocus()
            }
        }
        // The field is stored only here, after the view is configured.
        searchView = actionSearchView
        // Expanding shows the overlay and suggestion list; collapsing finishes the activity, so
        // leaving search mode ends the screen.
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                queryRecyclerView.visibility = View.VISIBLE
                TransitionHelper.beginTransition(
                    queryLayout, DefaultTransition().addTarget(queryRecyclerView)
                )
                queryLayout.visibility = View.VISIBLE
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                finish()
                return true
            }
        })
        searchView?.isIconified = false
        // With submit set, a non-empty initial query also fires onQueryTextSubmit, so the query is
        // recorded as a suggestion and searched again.
        searchView?.setQuery(initialQuery, true)
        // Hides the overlay that the query-change callback from setQuery may have just shown.
        queryLayout.visibility = View.GONE
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar's home arrow finishes the screen directly.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
