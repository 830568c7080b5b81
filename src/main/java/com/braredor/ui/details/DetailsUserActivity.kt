/*
 * Shows one user's details as a scrolling list whose content comes from a view model. onCreate
 * reads the user id from the launching intent, hands it to the view model, then wires the list, a
 * scroll listener and two LiveData observers. The scroll listener fades the toolbar title as the
 * header scrolls away and swaps the action row between its list item and a pinned copy above the
 * list. The content observer switches the screen between data, loading, error and empty states.
 * Taps and menu actions go to the coordinator, while retry, refresh and the main action go to the
 * view model.
 */
package com.braredor.ui.details

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R as CommonR
import app.model.Badge
import com.braredor.domain.model.StatusInfo
import com.braredor.domain.model.cells.user.ButtonCell
import com.braredor.domain.model.cells.user.DetailCell
import com.braredor.domain.model.cells.user.UserActionsCell
import com.braredor.domain.model.ext.getTruncateFullName
import com.braredor.domain.viewmodel.DetailsUserViewModel
import com.braredor.feature.R
import com.braredor.injection.component.appComponent
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.analytics.screen.DetailsScreen
import com.braredor.manager.navigation.coordinator.DetailsUserCoordinator
import com.braredor.manager.request.RequestConfig
import com.braredor.model.api.ResourceStatus
import com.braredor.model.api.errorMessage
import com.braredor.ui.card.carddynamic.ContentController
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.card.carddynamic.applyData
import com.braredor.ui.card.carddynamic.applyError
import com.braredor.ui.card.carddynamic.applyLoading
import com.braredor.ui.details.adapter.UserActionViewHolder
import com.braredor.ui.details.adapter.UserDetailsAdapter
import com.braredor.ui.details.adapter.UserHeaderViewHolder
import com.braredor.ui.subscription.isSubscriptionRequestCode
import emptystate.EmptyState
import com.braredor.ui.util.getUserId
import com.braredor.ui.util.linearLayoutManager
import com.braredor.ui.util.postToMain
import com.braredor.ui.util.putUserId
import com.braredor.util.bindMessages
import com.braredor.util.delegate.managedLazy
import com.braredor.util.toolbar.SplitedToolbarComponent
import java.util.zip.DataFormatException
import javax.inject.Inject

/**
 * Serves as its own list, empty-state and adapter listener, so every callback from the list and
 * the pinned action row lands here.
 */
class DetailsUserActivity : AnalyticsActivity(), ListContract, EmptyController, UserDetailsAdapter.Listener {

    override val analyticsScreen: AnalyticsTracker = DetailsScreen.User()
    @Inject
    lateinit var requestConfig: RequestConfig
    @Inject
    lateinit var coordinator: DetailsUserCoordinator
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Reads mViewModelFactory, so it must not be touched before injection runs at the start of
     * onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(DetailsUserViewModel::class.java)
    }

    /**
     * Looks up layout_root on first access, so this and everything built on rootLayout works only
     * after setContentView.
     */
    override val rootLayout: CoordinatorLayout by managedLazy(lazyManager(), { findViewById<CoordinatorLayout>(R.id.layout_root) })
    private val toolbar: SplitedToolbarComponent by managedLazy(lazyManager(), { SplitedToolbarComponent.Impl(rootLayout) })
    override val hostActivity: EmptyController = this
    override val snackbarHost: EmptyState?
        get() = super.snackbarHost

    override val adapter: ContentController by lazy {
        ContentController.ContentAdapter(rootLayout)
    }
    /**
     * The non-null assertion throws if layout_error is absent from the inflated layout; the
     * controller gets the retry strings from errorState.
     */
    override val errorController: ErrorInterface by managedLazy(lazyManager(), { ErrorInterface.ErrorController(findViewById<View>(CommonR.id.layout_error)!!, errorState) })
    override val loadingController: LoadingInterface by managedLazy(lazyManager(), { LoadingInterface.LoadingViewController(rootLayout) })
    /**
     * Always null here, so the loading state is applied with no view.
     */
    override val coordinatorActions: EmptyState? = null
    private val layoutManager by lazy { linearLayoutManager(this) }
    /**
     * Needs the view model and the injected requestConfig, so it is first built during onCreate
     * after injection; this activity receives its taps.
     */
    private val userAdapter by lazy { UserDetailsAdapter(viewModel.listConfig(), requestConfig, this) }
    /**
     * A second instance of the action row, outside the list, shown while the real row is scrolled
     * off; it is raised to toolbar elevation so it reads as part of the toolbar.
     */
    private val stickyView by lazy {
        UserActionViewHolder.Sticky(findViewById<View>(R.id.layout_user_action_sticky)).apply {
            setListener(this@DetailsUserActivity)
            root().elevation = resources.getDimension(CommonR.dimen.elevation_toolbar)
        }
    }
    private val errorState by lazy {
        ErrorInterface.ErrorState(
            R.string.sybebex_details_user_error_title,
            R.string.sybebex_details_user_error_subtitle,
            R.string.sybebex_details_user_error_button_retry
        )
    }

    override fun showLoading() = super.showLoading()
    override fun hideLoading() = super.hideLoading()
    override fun onEmptyState() = super.onEmptyState()
    override fun showMessage(message: String?) = super.showMessage(message)
    override fun onStatusChanged(status: ResourceStatus, info: StatusInfo?) = super.onStatusChanged(status, info)
    override fun isBackAllowed(): Boolean = super.isBackAllowed
    override fun onEmptyAction() = super.onEmptyAction()
    /**
     * Retry from the error view reloads through the view model instead of the inherited behaviour
     * used by the overrides above.
     */
    override fun onRetry() = viewModel.retry()

    override fun onBadgeTap(badge: Badge) = coordinator.openBadge(this, badge)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the lazy view model and adapter read the injected
        // fields.
        appComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        // Expects the bundle written by create under the key "bundle"; a missing intent, bundle or
        // id ends in a DataFormatException and the activity fails to start.
        val fromIntent = intent?.getBundleExtra("bundle")?.getUserId()
        val id = when (val value = fromIntent) {
            null -> throw DataFormatException(invalidIntentMessage(this))
            else -> value
        }
        // Set before the observers are attached, so the first content they receive already belongs
        // to this user.
        viewModel.setUserId(id)

        setContentView(R.layout.activity_details_user)

        toolbar.setup(this, "", CommonR.drawable.ic_back)
        // Posted so the title alpha is applied after the toolbar setup has taken effect on the
        // main thread.
        postToMain { toolbar.setTitleAlpha(1F) }

        adapter.recyclerView().layoutManager = layoutManager
        adapter.recyclerView().adapter = userAdapter
        adapter.recyclerView().setHasFixedSize(true)
        // Clearing first keeps exactly one listener on the list.
        adapter.recyclerView().clearOnScrollListeners()
        adapter.recyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = layoutManager.findFirstVisibleItemPosition()
                // The header holder exists only while position 0 is laid out; once it is recycled
                // the title is fully shown.
                val top = adapter.recyclerView().findViewHolderForAdapterPosition(0) as? UserHeaderViewHolder
                if (top == null) {
                    toolbar.setTitleAlpha(0f)
                } else {
                    if (position >= 1) {
                        toolbar.setTitleAlpha(0f)
                    } else {
                        // Fade the toolbar title while the header scrolls between its two marker views
                        val topPadding = top.fadeStartView().y
                        val bottom = top.fadeEndView().y + top.fadeEndView().height
                        // For example, with fade start at 100, fade end bottom at 300 and the
                        // header at y -200, neither bound is reached and alpha is 1 - (200 - 100)
                        // / (300 - 100) = 0.5; at y 0 alpha is 1, and at y -300 it is 0.
                        val alpha = when {
                            0f <= top.root().y + topPadding -> 1f
                            0f >= top.root().y + bottom -> 0f
                            else -> 1f - (-top.root().y - topPadding) / (bottom - topPadding)
                        }
                        toolbar.setTitleAlpha(alpha)
                    }
                }

                // -1 means the list has no action row, so only the pinned-row logic is skipped;
                // the title alpha above has already been applied.
                val id = userAdapter.actionsPosition().takeIf { it != -1 } ?: return
                // Null when the action row is not currently laid out.
                val headerHolder = adapter.recyclerView().findViewHolderForAdapterPosition(id) as? UserActionViewHolder

                // Swap the action row state between the list item and the sticky copy
                if (position >= id) {
                    // State is copied only when the pinned row first appears and copied back when
                    // it hides, so changes made on either copy carry over to the other.
                    if (stickyView.root.visibility != View.VISIBLE) {
                        updateStickyVisibility(View.VISIBLE)
                        stickyView.copyStateFrom(headerHolder)
                    }
                } else if (stickyView.root.visibility == View.VISIBLE) {
                    headerHolder?.copyStateFrom(stickyView)
                    updateStickyVisibility(View.INVISIBLE)
                }
            }
        })

        errorController.reset()
        // Starts hidden, which also restores the toolbar elevation.
        updateStickyVisibility(View.INVISIBLE)

        // A null user leaves the title unchanged.
        viewModel.user().observe(this, Observer { user ->
            if (user != null) toolbar.setTitle(
                R.string.sybebex_details_user_navbar_title,
                R.string.sybebex_details_user_navbar_title_separator,
                getString(
                    R.string.sybebex_details_user_navbar_title_suffix,
                    user.truncateFullName
                )
            )
        })

        viewModel.content().observe(this, object : Observer<ContentState<List<Any>>> {

            // Only the class of the previous state is compared, to decide whether to animate.
            private var currentState: ContentState<List<Any>>? = null

            override fun onChanged(state: ContentState<List<Any>>?) {
                when (state) {
                    null -> return
                    else -> when (currentState?.javaClass) {
                        state.javaClass -> Unit
                        else -> TransitionManager.beginDelayedTransition(
                            rootLayout,
                            AutoTransition().excludeChildren(adapter.recyclerView(), true)
                        )
                    }
                }

                when (state) {
                    is ContentState.Data -> {
                        // The rows are handed to the adapter before the content view is shown for
                        // the data state.
                        userAdapter.submit(state.data(), state.payload())
                        applyData(state, adapter.contentView())
                        hideLoading()
                        // The pinned row is bound to the first actions cell; with none, it is gone
                        // and the toolbar keeps its elevation.
                        state.data()
                            .filterIsInstance<UserActionsCell>()
                            .firstOrNull()
                            .let { cell ->
                                if (cell == null) {
                                    updateStickyVisibility(View.GONE)
                                } else {
                                    stickyView.bind(cell, this@DetailsUserActivity)
                                }
                            }
                    }
                    is ContentState.Loading -> {
                        applyLoading(state, coordinatorActions?.view())
                        onEmptyAction()
                    }
                    is ContentState.Error -> {
                        applyError(state, errorController.view())
                        showMessage(errorMessage(state.error(), applicationContext))
                    }
                    is ContentState.Empty -> onEmptyState()
                }

                // Stored after handling, so the next call compares against this state.
                currentState = state
            }
        })

        // Routes the view model's messages to the screen, using rootLayout as the view they are
        // shown on.
        bindMessages(this, viewModel.messages(), this, rootLayout)
    }

    override fun onAction() = viewModel.performAction()

    override fun onCoordinatorReport() = coordinator.report(this, viewModel.userId())
    override fun onCoordinatorShare() = coordinator.share(this, viewModel.userId())
    override fun onCoordinatorCancel() = coordinator.cancel(this, viewModel.userId())
    /**
     * The current user value is passed as is and can be null before the first load.
     */
    override fun onCoordinatorScroll(position: Int) = coordinator.scroll(this, viewModel.user().value, position)
    override fun onCoordinatorOpen() = coordinator.open(this, viewModel.userId())
    override fun onCoordinatorBack() = coordinator.back(this, viewModel.user().value)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only subscription results are handled here, and only when the result is RESULT_OK.
        if (isSubscriptionRequestCode(requestCode)) {
            if (resultCode != RESULT_OK) return
            coordinator.onSubscriptionResult(this, data)
        }
    }

    override fun onCellTap(cell: DetailCell) = coordinator.openCell(this, rootLayout, cell)
    override fun onCellAction(cell: ButtonCell) = coordinator.handleCellAction(this, rootLayout, cell)

    override fun onRefresh() = viewModel.refresh()
    override fun onDetach() = Unit
    override fun onViewAttached(controller: ViewGroup?, tag: String?, view: View?) =
        super.onViewAttached(controller, tag, view)

    /**
     * Visible removes the toolbar elevation because the pinned row carries it; INVISIBLE and GONE
     * both restore it.
     */
    private fun updateStickyVisibility(visibility: Int) {
        stickyView.root.visibility = visibility
        when (visibility) {
            View.VISIBLE -> toolbar.removeElevation()
            else -> toolbar.restoreElevation()
        }
    }

    companion object IntentFactory {

        /**
         * Packs the id into a nested bundle under the key "bundle", the same key onCreate reads;
         * changing either side alone makes onCreate throw.
         */
        fun create(
            activity: FragmentActivity,
            userId: Int
        ): Intent {
            val intent = Intent(activity, DetailsUserActivity::class.java)
            val bundle = Bundle()
            bundle.putUserId(userId)
            intent.putExtra("bundle", bundle)
            return intent
        }

    }

}
