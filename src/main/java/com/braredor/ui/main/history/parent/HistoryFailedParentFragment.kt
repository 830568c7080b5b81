/*
 * Shows failed history items as one page of a page host, passing the view holders' UI events into
 * an input holder for an activity-scoped view model and rendering the states it emits. Each view
 * is looked up lazily through a resettable manager, which is cleared on every onCreateView so the
 * lookups bind to the newly inflated layout. In onViewCreated, item clicks go to the injected
 * coordinator, error and next-item events request a close, refresh and error events request a
 * refresh, and every state is rendered, with list states also submitted to the adapter. The list's
 * scroll position is saved with the instance state and restored once the view state is restored.
 */
package com.braredor.ui.main.history.parent

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryState
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryViewModel
import com.braredor.kmm.feature.history.pa.failed.FailedItemHolder
import com.braredor.kmm.feature.history.pa.failed.PaFailedView
import com.braredor.kmm.feature.history.pa.failed.FailedContentView
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.dialog7.DialogAction
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.navigation.ListListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import resources.R as ResR
import app.base.Snackbars
import uikit.R as UiKitR

class HistoryFailedParentFragment : AnalyticsPageFragment(),
  PageHost {
  override val analyticsScreen: Analytics = HomeAnalyticsScreen.HistoryPaFailScreen
  override val pageIndex: Int = 1
  /**
   * This reads itemViewHolder, which resolves through rootLayout, so it must only be called while
   * the view exists; nothing happens if no layout manager is set.
   */
  override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
    itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
  }

  private val viewModel: FailedHistoryViewModel by activityViewModel()

  /**
   * Clearing this manager drops every lazy value below, so the next read looks the view up again.
   */
  private val resettableManager = createResettableManager()

  /**
   * The lookup result is asserted non-null, so the first read must come after the layout is
   * inflated and attached.
   */
  private val rootLayout: ViewGroup by resettableManager.createResettableLazy {
    findFragmentViewById(R.id.root_layout)!! as ViewGroup
  }

  private val snackLayout: ViewGroup by resettableManager.createResettableLazy {
    // This comes from the activity, not this fragment's layout, so the snackbar is shown outside
    // the page.
    requireActivity().findViewById<ViewGroup>(UiKitR.id.snack_layout)
  }

  private val contentViewHolder: PaFailedView by resettableManager.createResettableLazy {
    PaFailedView.PaFailedViewHolder(rootLayout)
  }

  private val itemViewHolder: FailedContentView by resettableManager.createResettableLazy {
    FailedContentView.FailedContentViewImpl(rootLayout)
  }

  @Inject
  lateinit var coordinator: ListListener

  /**
   * Non-OK results are ignored. Request code 21 shows a thank-you snackbar, and other codes do
   * nothing.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode != Activity.RESULT_OK) {
      return
    }
    when (requestCode) {
      21 -> Snackbars.showMessage(snackLayout, getString(ResR.string.rate_tip_thanks_msg))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    (activity?.application as? BSApplication)?.viewModelComponent?.register(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return inflater.inflate(R.layout.fragment_history_fail_parent, container, false).also {
      // The reset runs on each new view, so holders built for a destroyed view are not reused.
      resettableManager.reset()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Without a view, reading itemViewHolder would try to find a missing root layout.
    if (view == null) return
    outState.putParcelable(BUNDLE_RECYCLER_VIEW, itemViewHolder.recyclerView.layoutManager?.onSaveInstanceState())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collectors below follow the view's lifecycle rather than the fragment's.
    val lifecycleScope = viewLifecycleOwner.lifecycleScope
    // A fresh input holder is made for each view, so the model created below only receives
    // requests from this view's collectors.
    val contentInput = FailedHistoryViewModel.ActionStateHolder()
    val itemEventUi = itemViewHolder.buildState(lifecycleScope)
    itemEventUi.onClickRoad.onEach { action ->
      when (action) {
        is DialogAction.DetailsDialog -> {
          // Find the list position of the sybebex the action refers to
          val position = itemViewHolder.adapter.currentList
            .indexOfFirst { item ->
              val data = item as? FailedHistoryItem.Sybebex
              // indexOfFirst gives -1 when no sybebex matches.
              data != null && data.sybebexId == action.sybebexId
            }

          // A position of -1, or a row that is not laid out, gives no holder. Details is then
          // null, so for example a click on an item that scrolled off screen opens nothing.
          val details = (itemViewHolder.recyclerView
            .findViewHolderForLayoutPosition(position) as? FailedItemHolder)?.details

          if (details != null) {
            // Transition names are set before the shared elements are passed on, so the
            // coordinator receives views that carry their names.
            details.setTransitionNames(requireContext())
            coordinator.onListSelect(
              requireActivity(),
              action.sybebexId,
              details.transitionData(
                details.data(),
                itemViewHolder.recyclerView
              ),
              details.sharedElements().map { it.first as View }
            )
          }
        }

        else -> coordinator.onListShow(requireActivity(), snackLayout, action)
      }
    }.launchIn(lifecycleScope)

    // Both an error and a request for the next item end in the same close request.
    merge(itemEventUi.onError, itemEventUi.onNeedNextItem).onEach {
      contentInput.requestClose()
    }.launchIn(lifecycleScope)

    contentViewHolder.createEventFlows(lifecycleScope).also { paContent ->
      paContent.refreshEventUI.onEach {
        contentInput.requestRefresh()
      }.launchIn(lifecycleScope)
      paContent.errorEventUI.onEach {
        contentInput.requestRefresh()
      }.launchIn(lifecycleScope)

      // List states submit their items before render is called, so the adapter already holds the
      // data when the content view updates.
      viewModel.createModel(contentInput)
        .stateFlow.onEach { state ->
          when (state) {
            is FailedHistoryState.Empty, is FailedHistoryState.Error -> Unit
            is FailedHistoryState.Load -> Unit
            is FailedHistoryState.List -> {
              itemViewHolder.submitList(state.items)
            }
          }
          contentViewHolder.render(state)
        }
        .launchIn(lifecycleScope)

      // An empty-state event closes the screen through the coordinator.
      paContent.emptyEventUI.onEach {
        coordinator.onListDismiss(requireActivity())
      }.launchIn(lifecycleScope)
    }
    setFragmentStatusBarColor(requireContext().getBrandColorForTheme())
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    if (savedInstanceState != null) {
      // Restore the list scroll position saved in onSaveInstanceState
      itemViewHolder.recyclerView.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(BUNDLE_RECYCLER_VIEW))
    }
  }

  companion object {
    /**
     * This key ties the saved layout-manager state to this fragment's bundle.
     */
    private const val BUNDLE_RECYCLER_VIEW = "HistoryFailedParentFragment_bundle_recycler_view"

    fun newInstance(): HistoryFailedParentFragment = HistoryFailedParentFragment()
  }
}
