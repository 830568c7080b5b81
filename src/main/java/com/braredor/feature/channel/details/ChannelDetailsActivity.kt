/*
 * Opens a channel-details screen for a DialogAction.ChannelDetailsDialog passed inside a nested
 * bundle extra, and throws DataFormatException when none is found. The road is wrapped in
 * ChannelActions and bound to the view model. The resulting state flows and input-forwarding
 * lambdas then go to a Compose screen. Route requests from the screen go through the injected
 * RouteNavigator, and createIntent writes the extras that onCreate reads.
 */
package com.braredor.feature.channel.details

import analytics.Analytics
import analytics.ChatScreen
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.braredor.ChannelDetailsViewModel
import com.braredor.feature.channel.details.composable.ChannelDetailsScreen
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.camera.resolveNotificationPermissionAction
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.zip.DataFormatException

class ChannelDetailsActivity : AnalyticsActivity() {

    override val analyticsScreen: Analytics = ChatScreen.Details

    /**
     * Stays null until onCreate reads the extra; onCreate then shadows it with a non-null local of
     * the narrower type.
     */
    private var road: DialogAction? = null

    private val presenter by inject<RouteNavigator>()
    private val viewModel: ChannelDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the intent, the bundle or the parcelable is absent, road stays null and the cast
        // below throws.
        intent?.getBundleExtra(BUNDLE_KEY)?.let {
            this.road = it.getParcelable(ROAD_KEY)
        }
        // A road of any other DialogAction subtype is treated the same as a missing one.
        val road = this.road as? DialogAction.ChannelDetailsDialog
            ?: throw DataFormatException(invalidDataMessage)
        // The road is what CurrentRoadTracker reads, so a chat push for this channel is cleared.
        listener = road

        val input = ChannelDetailsViewModel.ChannelActions(road)
        // bind is resolved inside the view model's scope, and its output supplies the three states
        // read in setContent.
        val output = with(viewModel) { input.bind() }

        val refreshEvent = { input.onAppear() }
        val requestEvent = { input.onDisappear() }
        val textChangeEvent: (String) -> Unit = { input.emitMessage(it) }
        val retrySendEvent: (String) -> Unit = { input.emitFrontId(it) }
        val sendEvent = { input.emitRefresh() }
        val finishEvent = { finish() }
        val roadEvent: (DialogAction?) -> Unit = { presenter.navigateRoute(this, null, it) }

        setContent {
            AppTheme(variant = ThemeVariant.NORMAL) {
                // The screen takes its arguments by position, so this order must match its
                // parameter list.
                ChannelDetailsScreen(
                    output.detailsState.collectAsState(null),
                    output.contentState.collectAsStateWithLifecycle(),
                    output.channelDetailsState.collectAsStateWithLifecycle(),
                    refreshEvent,
                    finishEvent,
                    requestEvent,
                    textChangeEvent,
                    sendEvent,
                    retrySendEvent,
                    roadEvent,
                )
            }
        }

        // Runs on every onCreate, including after recreation.
        presenter.navigateRoute(this, null, this.resolveNotificationPermissionAction())
    }


    companion object Navigator {
        private const val BUNDLE_KEY = "bundle"
        private const val ROAD_KEY = "channel_details_road"

        /**
         * The road is stored under ROAD_KEY in an inner Bundle, and that bundle under BUNDLE_KEY,
         * which is the same two-step path onCreate reads back.
         */
        fun createIntent(
            activity: FragmentActivity,
            road: DialogAction.ChannelDetailsDialog,
        ): Intent {
            return Intent(activity, ChannelDetailsActivity::class.java).apply {
                putExtra(
                    BUNDLE_KEY,
                    Bundle().apply {
                        putParcelable(ROAD_KEY, road)
                    }
                )
            }
        }
    }

}
