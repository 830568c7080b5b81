/*
 * Shows a paged list of reviews for one review id taken from the launch intent. onCreate injects
 * dependencies, rejects a missing id and hands the id to the load and action view models. It then
 * observes three streams from reviewViewModel.load: content states, title and messages. Each
 * content state is rendered through setUI, and Loaded data goes to the presenter. Paging asks
 * actionViewModel.loadAfter for the cursorId of the last ReviewItem, either when the list end is
 * reached or when a downward scroll nears the end.
 */
package com.braredor.ui.review.list

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.braredor.common.DrawableRes
import com.braredor.common.ViewIds
import com.braredor.di.component.DependencyInjector
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.analytics.screen.ReviewEvent
import com.braredor.presentation.review.list.viewmodel.ActionViewModel
import com.braredor.presentation.review.list.viewmodel.LoadViewModel
import com.braredor.model.viewmodel.ReviewViewModel
import com.braredor.review.LayoutIds
import com.braredor.review.LayoutRes
import com.braredor.review.StringRes
import com.braredor.ui.card.carddynamic.CardDynamicListener
import com.braredor.ui.card.carddynamic.ContentController
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.card.carddynamic.ErrorController
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingView
import com.braredor.ui.review.list.item.ReviewItem
import com.braredor.ui.util.BundleUtils
import emptystate.EmptyState
import com.braredor.ui.util.LayoutManagers
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.nonNull
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import app.base.Snackbars as ToastHelper
import java.util.zip.DataFormatException
import javax.inject.Inject

class ReviewListActivity : AnalyticsActivity(), ReviewListPresenter.ReviewListView, ListContract, CardDynamicListener {

    companion object {
        /**
         * Returns null when reviewId is null. Otherwise the id is wrapped in a nested Bundle under
         * the "bundle" key, which is the key onCreate reads back.
         */
        fun createIntent(activity: FragmentActivity, reviewId: Int?): Intent? = reviewId?.let {
            val intent = Intent(activity, ReviewListActivity::class.java)
            intent.putExtra("bundle", Bundle().apply {
                BundleUtils.putInteger(this, it)
            })
            intent
        }
    }

    private var reviewId = 0
    /**
     * Holds the last rendered content state so onCreate can tell when the state's class changes.
     */
    private var currentUI: ContentState<List<Any>>? = null

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Picked once, on first access. It is Same when the session's current user id equals reviewId,
     * and Other otherwise. reviewId only holds the real id after onCreate assigns it.
     */
    override val analyticsTracker: AnalyticsTracker by lazy {
        when (UserManager.SessionHolder.currentUserId()) {
            reviewId -> ReviewEvent.Same()
            else -> ReviewEvent.Other()
        }
    }

    /**
     * All three view models come from the injected factory and are scoped to this activity, so
     * they need mViewModelFactory to be injected before first access.
     */
    private val initViewModel: LoadViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory)[LoadViewModel::class.java]
    }

    private val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory)[ReviewViewModel::class.java]
    }

    private val actionViewModel: ActionViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory)[ActionViewModel::class.java]
    }

    /**
     * Unlike the plain lazy fields, this and the other view controllers are resettable lazies
     * registered with resetManager.
     */
    override val rootLayout: CoordinatorLayout by ViewDelegates.resettableLazy(resetManager) {
        findViewById<CoordinatorLayout>(LayoutIds.layout_root)
    }

    /**
     * Passed to the toolbar host in onCreate; the title observer writes into it.
     */
    private val toolbarTitle = MutableLiveData<String>()
    private val toolbarHelper: ToolbarComponent by lazy { ToolbarComponent.DefaultToolbarHost(this) }
    private val toolbarTitleImage: ImageView by lazy {
        findViewById<ImageView>(ViewIds.image_toolbar_title)
    }

    override val selfHost: CardDynamicListener = this

    override val loadingController: LoadingView by ViewDelegates.resettableLazy(resetManager) {
        LoadingView.LoadingViewController(rootLayout)
    }

    private val errorState: ErrorController.ErrorState by lazy {
        ErrorController.ErrorState(
            StringRes.review_list_error_title,
            StringRes.review_list_error_subtitle
        )
    }

    override val errorController: ErrorController by ViewDelegates.resettableLazy(resetManager) {
        // The !! throws if the content layout has no layout_error view.
        val errorView = findViewById<View>(ViewIds.layout_error)!!
        ErrorController.ErrorViewController(errorView, errorState)
    }

    override val emptyController: EmptyState by ViewDelegates.resettableLazy(resetManager) {
        EmptyState.EmptyViewController(rootLayout, EmptyState.EmptyStateConfig(
            StringRes.review_list_empty_title,
            StringRes.review_list_empty_subtitle,
            DrawableRes.ic_star
        ), null)
    }

    override val contentController: ContentController by ViewDelegates.resettableLazy(resetManager) {
        ContentController.ContentAdapter(rootLayout)
    }

    private val layoutManager: WrapperLinearLayoutManager by lazy {
        LayoutManagers.createLinearLayoutManager(this)
    }

    private val presenter: ReviewListPresenter by lazy {
        ReviewListPresenter(reviewViewModel.listConfig, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is ready before any view model lazy
        // is touched.
        DependencyInjector.from(this).inject(this)
        super.onCreate(savedInstanceState)

        // A missing extra or inner bundle falls back to 0, which the next check rejects with
        // DataFormatException.
        val reviewId = intent?.getBundleExtra("bundle")?.let {
            BundleUtils.getInteger(it)
        } ?: 0

        if (reviewId == 0) throw DataFormatException(missingExtrasMessage(this))
        this.reviewId = reviewId

        setContentView(LayoutRes.activity_review_list)
        toolbarHelper.setUp(this, toolbarTitle, DrawableRes.ic_back)

        // Both view models receive the id before the request is built from initViewModel.
        initViewModel.setReviewId(reviewId)
        actionViewModel.setReviewId(reviewId)

        val request = initViewModel.createRequest()
        val loadResult = reviewViewModel.load(request, this)
        loadResult.content.observe(this, {
            it?.let {
                // A transition only runs when the state class changes, such as Loading to Loaded.
                // Loaded followed by Loaded redraws without animation. The recycler view's
                // children are excluded from the transition.
                val isChanging = currentUI == null || currentUI!!::class.java != it::class.java
                if (isChanging) {
                    AutoTransition().apply {
                        excludeChildren(contentController.recyclerView, true)
                    }.also {
                        TransitionManager.beginDelayedTransition(rootLayout, it)
                    }
                }

                (it as? ContentState.Loaded<List<Any>>)?.let {
                    presenter.submit(it.data, it.payload)
                }

                setUI(it)
                currentUI = it
            }
        })

        // Setting the title also reveals the toolbar title image.
        loadResult.title.nonNull().observe(this, { title ->
            title?.let {
                toolbarTitle.value = it
                toolbarTitleImage.visibility = View.VISIBLE
            }
        })

        loadResult.message.nonNull().observe(this, { message ->
            message?.let {
                ToastHelper.show(rootLayout, it)
            }
        })

        setupScrollListener()
    }

    /**
     * A pull to refresh is delegated to the action view model.
     */
    override fun onRefresh() = actionViewModel.refresh()

    override fun onListEndReached() {
        updateBadgeFromItems()
    }

    private fun updateBadgeFromItems() {
        val items = presenter.items
        // Entries that are not ReviewItem are skipped. If no ReviewItem is present, nothing is
        // requested.
        val countItems = items.mapNotNull {
            (it as? ReviewItem)?.cursorId
        }
        countItems.lastOrNull()?.let { setBadgeCount(it) }
    }

    /**
     * Receives the last item's cursorId and forwards it to loadAfter.
     */
    private fun setBadgeCount(count: Int) {
        actionViewModel.loadAfter(count)
    }

    private fun setupScrollListener() {
        // The adapter and recycler setup run before the layout manager is attached, which the
        // scroll check below reads.
        setAdapter(presenter)
        setUpRecyclerView()
        contentController.recyclerView.layoutManager = layoutManager
        // Only downward scrolls count. For example, with first visible 10, child count 6 and total
        // 20, 16 >= 15 triggers a load. The check fires on every such scroll event while within
        // five items of the end.
        LayoutManagers.addScrollListener(contentController.recyclerView, { _: RecyclerView, dx: Int, dy: Int ->
            if (dy > 0) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                if (firstVisibleItem + layoutManager.childCount >= totalItemCount - 5) {
                    updateBadgeFromItems()
                }
            }
        })
    }
}
