/*
 * Switches a card between four views: the list container, the pull-refresh card, the loading
 * container and the error view. CardHelper.render maps a CardState to one of the show methods.
 * That show method calls animShowTransition with the view to reveal, and applyShowTransition makes
 * exactly that view visible under a delayed transition. It also wires the refresh listeners of
 * whichever view it reveals. Every refresh listener calls refreshCallback.onRefresh and turns its
 * spinner on, and stopRefreshing turns all of them off. CardViews resolves which concrete view
 * plays each role.
 */
package com.braredor.ui.card.carddynamic

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.state.describeOrNull
import com.braredor.ui.util.ActionCardView
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.isScrolledToTop

// region Couches (Interfaces)
interface DynamicCardView {

    object CardHelper {

        fun applyShowTransition(
            view: DynamicCardView,
            viewToShow: ViewGroup?,
            costumMessageError: String?,
            excludeTransition: View? = null
        ) {
            val cardLayout = view.container ?: return

            // Optional views may be null here, and mapNotNull drops them before counting the
            // visible ones.
            val allViews = listOf(
                views.swipeRefreshOf(view),
                views.containerOf(view),
                views.loadingContainerOf(view),
                views.errorSwipeOf(view)
            )

            // Already the only visible view: nothing to animate
            if (viewToShow?.isVisible == true && allViews.mapNotNull { it }.filter { it.isVisible }.size == 1) {
                // Only the container gets its refresh listener rebound on this early path. The
                // error text and loading onShow are not refreshed.
                if (viewToShow == views.containerOf(view))
                    setupSwipeRefresh(view)
                return
            }

            if (excludeTransition == null) {
                TransitionManager.beginDelayedTransition(cardLayout)
            } else {
                // Removing the target keeps that one view out of the animation while the rest
                // still animate.
                val transition = AutoTransition().removeTarget(excludeTransition)
                TransitionManager.beginDelayedTransition(cardLayout, transition)
            }

            // Each role is matched by reference. When viewToShow is null and an optional view is
            // also null, null equals null, so that branch's setup still runs.
            if (views.swipeRefreshOf(view) == viewToShow){
                views.swipeRefreshOf(view)?.isVisible = true
                setupPullRefresh(view)
            } else {
                views.swipeRefreshOf(view)?.isVisible = false
            }

            if (views.containerOf(view) == viewToShow) {
                views.containerOf(view).isVisible = true
                setupSwipeRefresh(view)
            } else {
                views.containerOf(view).isVisible = false
            }

            if (views.loadingContainerOf(view) == viewToShow) {
                views.loadingContainerOf(view)?.isVisible = true
                view.loadingView?.onShow()
            } else {
                views.loadingContainerOf(view)?.isVisible = false
            }

            if (views.errorSwipeOf(view) == viewToShow) {
                views.errorSwipeOf(view)?.isVisible = true
                // A null message is shown as "?".
                setupErrorView(view, costumMessageError ?: "?")
            } else {
                views.errorSwipeOf(view)?.isVisible = false
            }
        }

        fun setupAdapter(view: DynamicCardView, adapter: RecyclerView.Adapter<*>): RecyclerStateView {
            val recycler = view.recyclerHolder

            recycler.recyclerView.adapter = adapter
            recycler.recyclerView.layoutManager = recycler.layoutManager

            // This also removes the listener that setupRecycler adds, so setupRecycler must run
            // after setupAdapter.
            recycler.recyclerView.clearOnScrollListeners()

            return recycler
        }

        fun setupRecycler(view: DynamicCardView): RecyclerView {
            val recyclerView = view.recyclerHolder.recyclerView

            // Pull-to-refresh is enabled only while the list is at its top.
            recyclerView.addOnScrolledListener { _, _, _ ->
                view.recyclerHolder.refreshLayout?.isEnabled = recyclerView.isScrolledToTop()
            }

            return recyclerView
        }

        private fun setupSwipeRefresh(view: DynamicCardView): RecyclerStateView {
            val recyclerCustom = view.recyclerHolder

            recyclerCustom.refreshLayout?.apply {
                setOnRefreshListener {
                    view.refreshCallback?.onRefresh()
                    // The spinner stays on until stopRefreshing is called.
                    isRefreshing = true
                }
            }

            return recyclerCustom
        }

        fun setupPullRefresh(view: DynamicCardView): ActionCardView? {
            val pullRefresh = view.swipeRefresh

            // The card is bound before its refresh listener is attached.
            pullRefresh?.bind()

            pullRefresh?.refreshLayout?.apply {
                setOnRefreshListener {
                    view.refreshCallback?.onRefresh()
                    isRefreshing = true
                }
            }

            return pullRefresh
        }

        private fun setupErrorView(view: DynamicCardView, message: String): ErrorView {
            val errorView = view.errorView

            // Defaults are applied first, so setError then formats the subtitle over a freshly
            // reset view.
            errorView.reset()

            errorView.setError(message)

            errorView.button?.setOnClickListener {
                view.refreshCallback?.onRefresh()
                errorView.refreshLayout?.isRefreshing = true
            }

            errorView.refreshLayout?.apply {
                setOnRefreshListener {
                    view.refreshCallback?.onRefresh()
                    isRefreshing = true
                }
            }

            return errorView
        }

        fun stopRefreshing(view: DynamicCardView) {
            views.swipeRefreshOf(view)?.isRefreshing = false
            views.errorSwipeOf(view)?.isRefreshing = false
            (views.containerOf(view) as? SwipeRefreshLayout)?.isRefreshing = false
        }

        fun render(cardView: DynamicCardView, newUI: CardState) {
            when (newUI) {
                is CardState.EmptyState -> {
                    cardView.showEmpty()
                }
                is CardState.ContentState -> {
                    // This runs before showContent, so a finished load clears the spinner even
                    // when content is already visible.
                    newUI.applyContentRefresh(cardView.recyclerHolder.refreshLayout)
                    cardView.showContent()
                }
                is CardState.ErrorState ->{
                    // If no description is found, the card shows an empty message.
                    val message = newUI.error.describeOrNull(views.errorSwipeOf(cardView)?.context)
                    cardView.showError(message.orEmpty())
                }
                is CardState.LoadingState -> cardView.showLoading()
            }
        }

        fun showContainer(view: DynamicCardView) {
            view.animShowTransition(views.containerOf(view))
        }

        fun showSwipeRefresh(view: DynamicCardView) {
            view.animShowTransition(views.swipeRefreshOf(view))
        }

        fun showErrorView(view: DynamicCardView, message: String) {
            view.animShowTransition(views.errorSwipeOf(view), message)
        }

        fun showLoadingView(view: DynamicCardView) {
            view.animShowTransition(views.loadingContainerOf(view))
        }
    }


    object CardViews {
        /**
         * The refresh layout is preferred when present, so the wrapper is toggled rather than the
         * list inside it.
         */
        fun containerOf(view: DynamicCardView): ViewGroup {
            return view.recyclerHolder.refreshLayout ?: view.recyclerHolder.recyclerView
        }

        fun swipeRefreshOf(view: DynamicCardView): SwipeRefreshLayout? {
            return view.swipeRefresh?.refreshLayout
        }

        fun errorSwipeOf(view: DynamicCardView): SwipeRefreshLayout? {
            return view.errorView.refreshLayout
        }

        fun loadingContainerOf(view: DynamicCardView): FrameLayout? {
            return view.loadingView?.container
        }
    }

    val recyclerHolder: RecyclerStateView
    val swipeRefresh: ActionCardView?
    val pullRefresh: ActionCardView?
    val errorView: ErrorView
    val loadingView: LoadingView?
    val container: ViewGroup?
    val refreshCallback: CardSettings?


    // endregion
    companion object {
        // This lets CardHelper write views.containerOf(view) and similar calls.
        val views = CardViews

    }
    /**
     * CardHelper's show methods route through this, passing the error message and an optional view
     * to exclude.
     */
    fun animShowTransition(view: ViewGroup?, costumMessageError: String? = null, exclude: View? = null)


    // region Méthodes observateurs
    fun showEmpty()
    fun showLoading()
    fun showContent()
    fun showError(message: String)
}
