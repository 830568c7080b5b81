/*
 * Shows a list of actions for a road and routes the chosen one. The ActionsDialog comes from the
 * arguments that create stores. The dialog hands it to the SybebexRoadAction view model as a
 * RoadSelection and collects the resulting state into SybebexPanel. A click navigates through
 * RouteNavigator, and for most actions the dialog is closed first.
 */
package com.braredor.ui.sybebex.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Analytics
import analytics.SybebexScreen
import app.dialog7.DialogAction
import app.di20.ActivityComponentHolder as ComponentHolder
import app.intent.RouteNavigator
import com.braredor.kmm.feature.sybebex.action.SybebexRoadAction
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SybebexActionDialog: AnalyticsDialogCompose() {

	override val analyticsScreen: Analytics = SybebexScreen.DialogEditActions

	private var road: DialogAction.ActionsDialog? = null

	private val navigator by inject<RouteNavigator>()

	private val viewModel by viewModel<SybebexRoadAction>()

	override fun onCreate(savedInstanceState: Bundle?) {
		// Component injection runs before super.onCreate. context!! throws if the fragment is not
		// attached.
		ComponentHolder.component(context!!).inject(this)
		super.onCreate(savedInstanceState)
		arguments?.let { bundle ->
			road = bundle.getRoad() as? DialogAction.ActionsDialog
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		return ComposeView(requireContext()).apply {
			setContent {
				// collectAsStateWithLifecycle collects only while the lifecycle is at least
				// started, and recomposes the panel on each new state.
				road?.let { props ->
					val dialog = viewModel.selectRoad(
						SybebexRoadAction.RoadSelection(props)
					).state().collectAsStateWithLifecycle()
					SybebexPanel(
						dialog = dialog,
						onClick = {
							if (it !is DialogAction.CalendarRoad) {
								// A CalendarRoad click leaves the dialog shown; every other action
								// closes it with tracking before the navigation call below.
								closeWithTracking()
							}
							navigator.navigateRoute(requireActivity(), null, it)
						},
						onDismiss = ::onCloseDismiss
					)
				}
			}
		}
	}

	companion object {
		fun create(road: DialogAction.ActionsDialog): SybebexActionDialog = SybebexActionDialog().apply {
			arguments = Bundle().apply {
				putRoad(road)
			}
		}
	}
}
