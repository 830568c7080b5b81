/*
 * Hosts a home screen fragment that inflates its layout, connects two view binders to an
 * activity-scoped view model, and routes user actions to an injected coordinator. The view model's
 * bind call turns the fragment's HomeActions holder into items and loading flows. Loaded lists are
 * debounced and passed to both binders, while loading labels become snackbars. Click, expand,
 * request, paging and refresh events from the binders flow back into the actions holder or on to
 * the coordinator, all collected in the view lifecycle scope. Activity results and fragment-result
 * keys on the activity's fragment manager end up as snackbars, actions-holder calls or coordinator
 * navigation.
 */
package com.braredor.ui.main.home.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import com.braredor.BSApplication
import com.braredor.ViewResIds
import com.braredor.kmm.feature.home.flows.PaItemBinder as FennozoHomePAContentViewHolder
import com.braredor.kmm.feature.home.flows.HomeView as FennozoHomePAItemViewHolder
import com.braredor.kmm.feature.home.flows.HomePaItem as HomePaContent
import com.braredor.kmm.feature.home.flows.HomePaItem2 as HomePaItem
import com.braredor.kmm.feature.home.flows.HomeViewModel
import com.braredor.kmm.feature.home.flows.ListState
import com.braredor.kmm.feature.home.flows.items
import com.braredor.kmm.feature.home.flows.loading
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.ui.subscription.SubscriptionStatusCodes
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.getApplicationId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.getUserId
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandAccentForTheme
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.HomeParentCoordinator as HomeCoordinator
import com.braredor.ui.main.home.createTransitionData
import com.braredor.ui.main.home.transitionView
import com.braredor.ui.main.home.track
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import app.base.Snackbars
import stringres.StringIds
import analytics.Analytics
import analytics.HomeAnalyticsEvent.HomePostSybebexEvent
import analytics.HomeAnalyticsScreen
import viewres.LayoutIds
import viewres.ViewIds

class HomeParentFragment : AnalyticsFragment(), PageHost {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the list's layout manager state and
         * onViewStateRestored reads it back.
         */
        private const val SAVED_STATE_RV = "HomeParentFragment_bundle_recycler_view"

        fun newInstance(): HomeParentFragment {
            return HomeParentFragment()
        }
    }

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.HomePaScreen

    /**
     * Set in onCreate through register(this). Because it is lateinit, onResume and every callback
     * below throw if injection did not happen.
     */
    @Inject
    lateinit var coordinator: HomeCoordinator
    /**
     * Scoped to the host activity, so other fragments of that activity share this same instance.
     */
    private val viewModel: HomeViewModel by activityViewModel()
    /**
     * Created with the fragment instance rather than its view, so it survives view recreation and
     * is bound anew on each onViewCreated.
     */
    private val stateHolder = HomeViewModel.HomeActions()
    /**
     * Groups the lazy view lookups below so that a single resetAll call clears all of them
     * together.
     */
    private val resettableGroup: ResettableManager = createResettableManager()

    /**
     * The lookup is force-unwrapped and cast, so a layout without this id fails on first access.
     */
    private val rootLayout: ViewGroup by createResettableLazy(resettableGroup) {
        findFragmentViewById(ViewResIds.root_layout)!! as ViewGroup
    }
    private val snackLayout: ViewGroup by createResettableLazy(resettableGroup) {
        // Looked up in the activity rather than this fragment's view, so snackbars attach to a
        // container the activity owns.
        requireActivity().findViewById<ViewGroup>(ViewIds.snack_layout)
    }
    /**
     * Both binders wrap rootLayout, so first access also resolves rootLayout. After a reset, they
     * are rebuilt over the new view.
     */
    private val contentViewHolder: FennozoHomePAContentViewHolder by createResettableLazy(resettableGroup) {
        FennozoHomePAContentViewHolder.PaViewHolder(rootLayout)
    }

    private val itemViewHolder: FennozoHomePAItemViewHolder by createResettableLazy(resettableGroup) {
        FennozoHomePAItemViewHolder.HomeViewImpl(rootLayout, requireActivity())
    }

    /**
     * If the recycler view has no layout manager yet, the call does nothing.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. A cancelled result skips both the snackbars and the
        // subscription check below.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            20 -> {
                // A missing bundle or id passes null to the binder. The snackbar is shown either
                // way.
                itemViewHolder.applyPendingIndex(data?.getBundleExtra("bundle")?.getSybebexId())
                Snackbars.show(snackLayout,  activity?.getString(StringIds.drawer_pa_sent_request))
            }
            21 -> {
                Snackbars.show(snackLayout, activity?.getString(StringIds.activity_home_ba_sent_request_edition))
            }
            22 -> {
                Snackbars.show(snackLayout, activity?.getString(StringIds.activity_home_ba_request_result))
            }
            28 -> {
                data?.getBundleExtra("bundle")?.let {
                    // An absent extra reads as 0, which counts as "no sybebex accepted", and
                    // no message is shown.
                    if (it.getInt("extra_application_accept_bsg_id", 0) != 0) {
                        Snackbars.show(snackLayout, activity?.getString(StringIds.activity_main_bsg_accept_toast))
                    }
                }
            }
            777 -> {
                Snackbars.show(snackLayout, getString(StringIds.checked_out))
            }
            879 -> {
                Snackbars.show(snackLayout, getString(StringIds.payment_setup_finished))
            }
            2884 -> {
                // The two flags are checked independently, so a bundle carrying both ids shows the
                // decline snackbar and then the accept one.
                data?.getBundleExtra("bundle")?.let { budle ->
                    if (budle.getInt("extra_application_decline_bsg_id", 0) != 0) {
                        Snackbars.show(snackLayout, activity?.getString(StringIds.activity_main_bsg_decline_toast))
                    }
                    if (budle.getInt("extra_application_accept_bsg_id", 0) != 0) {
                        Snackbars.show(snackLayout, activity?.getString(StringIds.activity_main_bsg_accept_toast))
                    }
                }
            }
        }

        // This runs after the when block, so a code already handled there is also forwarded if
        // isPendingStatus accepts it.
        if (SubscriptionStatusCodes.isPendingStatus(requestCode)) {
            coordinator.handleSubscriptionResult(requireActivity(), data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)?.viewModelComponent?.let {
            it.register(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is not used. The fragment inflates and returns its own layout below.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            LayoutIds.fragment_home_parent,
            container,
            false
        )

        // Cached views belong to the previous view hierarchy and must be looked up again.
        resettableGroup.resetAll()

        return view
    }

    override fun onResume() {
        super.onResume()

        coordinator.onResume(requireActivity())

        // Runs on every resume, not only the first, and it is the same call that pull-to-refresh
        // makes below.
        stateHolder.onCreate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the layout manager state, such as scroll position, is saved. Item data comes back
        // through the view model's flows.
        outState.putParcelable(SAVED_STATE_RV, itemViewHolder.recyclerView.layoutManager?.onSaveInstanceState())
    }

    /**
     * The opt-in is needed for debounce on the items flow.
     */
    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connects the actions holder to the shared view model and returns the flows collected
        // below.
        val bind = viewModel.bind(stateHolder)

        // This and every collection below use the view lifecycle scope, so they stop when the view
        // is destroyed and restart with the next one.
        val itemEvents = itemViewHolder.observeState(viewLifecycleOwner.lifecycleScope)

        itemEvents.onClickRoad
            .onEach {
                when(it){
                    is DialogAction.PostSybebex -> {
                        analytics.track(HomePostSybebexEvent)
                        coordinator.handleAction(requireActivity(), snackLayout, it)
                    }
                    is DialogAction.DetailsDialog -> {
                        val adapter = itemViewHolder.adapter
                        // Locates the BelviNex row with the clicked sybebex id. If none matches,
                        // indexOfFirst gives -1, no view holder is found and nothing opens.
                        val pos = adapter.currentList.indexOfFirst { item ->
                            (item as? HomePaItem.BelviNex)?.sybebexId == it.sybebexId
                        }
                        (itemViewHolder.recyclerView.findViewHolderForLayoutPosition(pos)  as? HomePaContent)?.let { vh->
                            vh.detailsSection?.let { itemView ->
                                val transitionData = itemView.createTransitionData(
                                    itemView.transitionView(),
                                    itemViewHolder.recyclerView
                                )
                                // Shared elements come from the details section, while the list
                                // below comes from the row's cover photo section.
                                val sharedElements = itemView.sharedElements()
                                val transitionNames = listOf(
                                    vh.coverPhotoSection.photoView,
                                    vh.coverPhotoSection.progressBar,
                                    vh.coverPhotoSection.progressBar
                                )
                                // Details open only when the row is laid out on screen and has a
                                // details section, since the transition data is built from those
                                // live views.
                                coordinator.openSybebexDetails(
                                    requireActivity(),
                                    it.sybebexId,
                                    transitionData,
                                    sharedElements,
                                    transitionNames
                                )
                            }
                        }
                    }
                    else -> coordinator.handleAction(requireActivity(), snackLayout, it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        itemEvents.onClickExpandReview
            .onEach {
                // Events without a sybebex id are ignored.
                it.sybebexId?.let { sybebexId -> stateHolder.emitSybebexIdPrimitive(sybebexId)}
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        itemEvents.onClickRequest
            .onEach {
                stateHolder.emitRequest(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        itemEvents.onNeedNextItem
            .onEach {
                stateHolder.onDestroy()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Refresh events from the content binder trigger the same actions-holder call as onResume.
        contentViewHolder
            .observeItems(viewLifecycleOwner.lifecycleScope)
            .onRefresh
            .onEach  {
                stateHolder.onCreate()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bind.items
            .debounce(300)
            .onEach {
                // States other than Loaded are dropped, so the last loaded list stays on screen
                // while loading goes on.
                if(it is ListState.Loaded){
                    contentViewHolder.bindItem(it)
                    itemViewHolder.submitItems(it.items)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bind.loading
            .onEach {
                // Each loading emission shows a snackbar, even when the value is null and so is
                // its label.
                Snackbars.show(snackLayout, it?.label)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The status bar is tinted with the theme's brand accent each time a view is created.
        setFragmentStatusBarColor(requireContext().getBrandAccentForTheme())

        val hostActivity = requireActivity()

        // These listeners sit on the activity's fragment manager and are tied to this fragment's
        // view lifecycle. Registering again under the same key replaces the earlier listener, so each
        // new view keeps exactly one per key.
        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_actions_unbook", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId() ?: 0
            val applicationId  = bundle.getApplicationId() ?: 0
            val bsgUserId = bundle.getUserId() ?: 0

            // Absent ids are sent to the unbook dialog action as 0, whereas the confirm listeners
            // below pass the possibly null values on unchanged.
            coordinator.handleAction(requireActivity(), snackLayout, DialogAction.SybebexActionUnbookDialog(sybebexId, applicationId, bsgUserId))
        }

        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_actions_end", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId() ?: 0

            coordinator.showEndConfirmation(requireActivity(), sybebexId)
        }

        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_actions_delete", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId() ?: 0

            coordinator.showDeleteConfirmation(requireActivity(), sybebexId)
        }

        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_action_delete_confirm", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId()

            stateHolder.emitSybebexId(sybebexId)
        }

        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_action_unbook_confirm", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId()
            val applicationId  = bundle.getApplicationId()
            val bsgUserId = bundle.getUserId()

            // The application id is stored in the actions holder before the coordinator is asked
            // to confirm the unbook.
            stateHolder.setApplicationId(applicationId)
            coordinator.confirmUnbook(requireActivity(), sybebexId, bsgUserId, applicationId)
        }

        hostActivity.supportFragmentManager.setFragmentResultListener("sybebex_action_end_confirm", viewLifecycleOwner) { _, bundle ->
            val sybebexId = bundle.getSybebexId()

            stateHolder.setSybebexId(sybebexId)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // On a first creation the bundle is null and nothing is restored. Otherwise the state
        // saved under SAVED_STATE_RV goes back to the layout manager, if one is set.
        savedInstanceState?.run {
            itemViewHolder.recyclerView.layoutManager?.onRestoreInstanceState(getParcelable(SAVED_STATE_RV))
        }
    }
}
