/*
 * Shows a channel list in a Compose-hosted fragment. newInstance stores a ChatTab in the arguments
 * and onCreate reads it back. onCreateView wraps it in a RoadAction, binds that to the
 * activity-scoped view model and passes the topbar and content flows to ChannelListBSScreen.
 * Screen callbacks send dismiss and back to the action and destinations to the injected
 * RouteNavigator.
 */
package com.braredor.feature.channel.list.bs

import analytics.Analytics
import analytics.ChatScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.channel.list.sheet.ChannelListViewModel
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.postDelayedToHandler
import kotlinx.coroutines.flow.MutableStateFlow
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.dialog7.DialogAction
import page.PageHost

class ChannelListBSFragment : AnalyticsFragment(), PageHost {

    override val analyticsScreen: Analytics = ChatScreen.ListBs
    /**
     * This is null when arguments are missing or lack the key, and then onCreateView returns an
     * empty ComposeView.
     */
    private var road: DialogAction.Tab.ChatTab? = null

    /**
     * It is scoped to the activity, so other fragments of the same activity get the same instance.
     */
    private val viewModel: ChannelListViewModel by activityViewModel()

    private val service: RouteNavigator by inject()

    // Scroll request, reset shortly after it is set.
    private val scrollToPosition = MutableStateFlow<Int?>(null)

    /**
     * Position 0 is set, then cleared after 200 ms. Because a state flow skips equal values, the
     * clear lets a later call emit 0 again.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        scrollToPosition.value = 0
        postDelayedToHandler(200L) {
            scrollToPosition.value = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            road = it.getParcelable<DialogAction.Tab.ChatTab>(ROAD_BS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            road?.let { r ->
                val action = ChannelListViewModel.RoadAction(r)
                // The action is created before setContent, so recompositions reuse one instance
                // instead of making a new one.
                setContent {
                    AppTheme(variant = ThemeVariant.NORMAL) {
                        val state = viewModel.bind(action)
                        ChannelListBSScreen(
                            topbarState = state.topbar.collectAsState(),
                            contentState = state.content.collectAsState(),
                            refreshEvent = { action.emitDismiss() },
                            requestEvent = { action.emitBack() },
                            roadEvent = { dest ->
                                service.navigateRoute(requireActivity(), null, dest)
                            },
                        )
                    }

                }
            }

        }
    }


    companion object {

        /**
         * newInstance and onCreate both use this key.
         */
        private const val ROAD_BS = "channel_list_bs_road"

        /**
         * The ChatTab travels in the arguments, so the framework restores it when it recreates the
         * fragment.
         */
        fun newInstance(road: DialogAction.Tab.ChatTab): ChannelListBSFragment {
            val fragment = ChannelListBSFragment()
            val args = Bundle()
            args.putParcelable(ROAD_BS, road)
            fragment.arguments = args
            return fragment
        }
    }

}
