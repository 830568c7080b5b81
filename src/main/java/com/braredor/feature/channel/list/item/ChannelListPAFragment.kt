/*
 * Hosts the channel list screen inside a ComposeView. onCreate reads the chat tab that newInstance
 * stored in the arguments. onCreateView then binds the activity-scoped view model to a selection
 * action for that tab and draws ChannelListPAScreen from its flows. Selection and retry go to that
 * action, paging goes to the view model, and navigation goes to the injected RouteNavigator.
 * smoothScroll sends scroll requests to the screen through a shared nullable state flow.
 */
package com.braredor.feature.channel.list.item

import analytics.Analytics
import analytics.ChatScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.channel.list.presentation.ChannelListViewModel
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.postDelayedToHandler
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.MutableStateFlow
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost

class ChannelListPAFragment : AnalyticsFragment(), PageHost {
    override val analyticsScreen: Analytics = ChatScreen.ListPa

    /**
     * Scoped to the host activity rather than this fragment, so other fragments in the same
     * activity share this instance.
     */
    private val viewModel: ChannelListViewModel by activityViewModel()
    private val eventHandler: RouteNavigator by inject()
    /**
     * Stays null when the arguments carry no tab, and onCreateView then returns a blank view.
     */
    private var road: DialogAction.Tab.ChatTab? = null

    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        // Emits a scroll request, cleared again after a short delay.
        scrollState.value = 0
        // Resetting to null lets the next call emit 0 again, because a StateFlow does not re-emit
        // a value equal to its current one.
        postDelayedToHandler(200) {
            scrollState.value = null
        }
    }

    /**
     * Set up at construction, so it exists before smoothScroll can run even though it is declared
     * below it; null means no scroll request is pending.
     */
    private val scrollState = MutableStateFlow<Int?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<DialogAction.Tab.ChatTab>(ARG_ROAD)?.let {
            road = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val context = requireContext()

        val composeView = ComposeView(context)

        // Without a tab, the fragment shows an empty ComposeView and never binds the view model.
        val currentRoad = road ?: return composeView
        // Created once per view, and captured by the select and retry lambdas so both act on the
        // same tab.
        val intent = ChannelListViewModel.RoadSelectionAction(currentRoad)
        composeView.setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                // Called inside the composable content, so it runs again whenever this content
                // recomposes.
                val viewState = viewModel.bind(intent)
                ChannelListPAScreen(
                    topbarFlow = viewState.topbarFlow.collectAsState(null),
                    pageContent = viewState.contentFlow.collectAsState(null),
                    scrollState = scrollState.collectAsState(null),
                    selectedAcquired = { intent.dispatchSelect() },
                    onRetyToLoad = { intent.dispatchRetry() },
                    onAddListener = { viewModel.loadMore(it) },
                    roadEvent = {
                        eventHandler.navigateRoute(requireActivity(), null, it)
                    }
                )
            }
        }
        return composeView
    }

    companion object {
        private const val ARG_ROAD = "channel_list_pa_road"

        /**
         * The tab is stored in the arguments, so it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(road: DialogAction.Tab.ChatTab): ChannelListPAFragment {
            return ChannelListPAFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(ARG_ROAD, road)
                }
            }
        }
    }
}
