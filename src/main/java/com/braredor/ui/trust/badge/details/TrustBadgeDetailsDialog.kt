/*
 * Shows a dialog that describes one trust badge. The route given to newInstance is stored in the
 * fragment arguments and read back in onCreate. The injected BadgeCardBuilder turns it into card
 * data, which TrustBadgeDetailsDialogScreen draws inside a ComposeView. The same route also picks
 * the analytics screen, so road must be set before analyticsScreen is first read.
 */
package com.braredor.ui.trust.badge.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.TrustAnalytics
import app.account.ProfileState
import org.koin.android.ext.android.inject
import app.dialog7.DialogAction
import badge.wording.BadgeCardBuilder
import com.braredor.manager.analytics.AnalyticsDialogCompose
import java.security.InvalidKeyException

/**
 * Trust badge details dialog
 *
 * This Dialog is used to show badge details
 */
internal class TrustBadgeDetailsDialog : AnalyticsDialogCompose() {

    companion object {

        /**
         * Stores the route as a parcelable argument, so it is still there when the fragment is
         * rebuilt from its arguments.
         */
        fun newInstance(road: DialogAction.BadgeDetailsDialog) = TrustBadgeDetailsDialog().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_ROAD, road)
            }
        }

        /**
         * Links the write in newInstance to the read in onCreate; the two must use the same key.
         */
        private const val KEY_ROAD = "trust_details_road"
    }

    private val viewModel : BadgeCardBuilder by inject()

    /**
     * Stays null until onCreate runs. It also stays null if the dialog was created without this
     * argument.
     */
    private var road: DialogAction.BadgeDetailsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            road = it.getParcelable(KEY_ROAD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // With no route, the composition draws nothing and leaves an empty ComposeView
                // instead of failing.
                val road = this@TrustBadgeDetailsDialog.road ?: return@setContent
                val card = viewModel.buildCard(road)
                // remember holds the card built on the first composition. Later recompositions
                // call buildCard again, but the held state keeps its first value.
                val dialogData = remember {
                    mutableStateOf(
                        value = card
                    )
                }
                TrustBadgeDetailsDialogScreen(
                    dialogState = dialogData,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }

    /**
     * Worked out once, on first access, from the badge type. For example, a ContactVerified badge
     * gives TrustBadgeContactScreen. A null road throws InvalidKeyException rather than falling
     * back to a default screen.
     */
    override val analyticsScreen: Analytics by lazy {
        road?.let {
            when (it.badgeType) {
                is ProfileState.ContactVerified -> TrustAnalytics.TrustBadgeContactScreen
                is ProfileState.GoldenBabysitter -> TrustAnalytics.TrustBadgeGoldenScreen
                is ProfileState.Chart -> TrustAnalytics.TrustBadgeChartScreen
                is ProfileState.Rescue -> TrustAnalytics.TrustBadgeRescueScreen
                is ProfileState.Update -> TrustAnalytics.TrustBadgeUpdateScreen
                is ProfileState.CompleteProfile -> TrustAnalytics.TrustBadgeProfileScreen
            }
        } ?: throw InvalidKeyException("Analytics not found for road: $road")
    }
}
