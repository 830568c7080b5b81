package com.braredor.ui.details

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation.ExtendedActionListener
import app.sybebex.details.SybebexDaysData
import com.braredor.feature.details.sybebex.item.BelviNexView
import com.braredor.feature.details.sybebex.item.DetailsBelviNexEvent
import com.braredor.feature.details.sybebex.item.DetailsBelviNexEventUI
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.Display
import com.braredor.ui.details.common.ItemView
import com.braredor.util.toolbar.NavigationFlow
import com.braredor.util.toolbar.ToolbarHost
import identifier.ViewIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import sybebex.details.action.DetailsBelviNexActionDataUI
import ui.roadlist.RoadItemView

// The call forms DetailsSybebexActivity uses on its view holders, view models and coordinator.

/** The rows' requests as clicks: decline, hide, or an application request. */
internal fun DetailsBelviNexEventUI.itemClicks(): Flow<DetailsBelviNexEvent> = onRequest.mapNotNull {
    when (it) {
        is SybebexRepositoryConfig.ActionDeclineParams -> DetailsBelviNexEvent.Decline(it.sybebexId)
        is SybebexRepositoryConfig.ActionHideParams -> DetailsBelviNexEvent.Hide(it.sybebexId)
        is ApplicationRepositoryConfig.ExpandableParams -> DetailsBelviNexEvent.Apply(it)
        else -> null
    }
}

/** The rows' roads, for the coordinator to follow. */
internal fun DetailsBelviNexEventUI.actionClicks(): Flow<DialogAction> = onRoad

internal fun NavigationFlow.closeClicks(): Flow<Unit> = this

internal fun ToolbarHost.root(): View = appBar

internal fun ToolbarHost.show() {
    appBar.visibility = View.VISIBLE
}

internal fun BelviNexView.BelviNexViewHolder.coverViewHolder(): ItemView = commonUi

internal fun ItemView.imageView(): ImageView = image()

/** The footer's accept action: its road with the requirement bypassed, and its road otherwise. */
internal fun RoadItemView.ViewHolder.currentAction(): DetailsBelviNexActionDataUI? = road

internal val DetailsBelviNexActionDataUI.byPassAction: DialogAction get() = acceptByPassRoad

internal val DetailsBelviNexActionDataUI.action: DialogAction get() = acceptBlockedRoad

/** The days row: the days checked, and whether the row shows its days. */
internal val SybebexDaysData.days: Array<Boolean> get() = isDaysChecked

internal val SybebexDaysData.visibility: Display get() = switchDisplay

internal fun ExtendedActionListener.onAction(activity: FragmentActivity, root: ViewGroup, action: DialogAction) =
    onFragmentShow(activity, root, action)

internal fun ExtendedActionListener.onSubscriptionResult(activity: FragmentActivity, data: Intent?) =
    onFragmentIntent(activity, data)

// The swipe alert's dialog route (SwipeAlertFlowCollector) and the item tap (SybebexIdLambda).
internal val DetailsSybebexActivity.dialogNavigator: ExtendedActionListener get() = coordinator

internal val DetailsSybebexActivity.alertOrigin: ViewGroup get() = findViewById(ViewIds.detailsRoot)

internal fun DetailsSybebexActivity.openSybebex(sybebexId: Int) =
    DetailsSybebexActivity.createIntentFromId(this, sybebexId)?.let(::startActivity) ?: Unit
