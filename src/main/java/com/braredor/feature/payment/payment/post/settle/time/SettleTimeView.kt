/*
 * Binds the settle-time section of a layout. render pushes each new PaymentPostSettleTimeUI into
 * the views and keeps it as currentUI. createEventUI turns start and end button clicks into
 * TimeSchedule flows built from whatever currentUI holds when the click happens. The two paths
 * share only currentUI, so nothing can emit before the first render.
 */
package com.braredor.feature.payment.payment.post.settle.time

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import app.state.TimeSchedule
import app.payment.posttime.PaymentPostSettleTimeDataUI
import app.payment.posttime.PaymentPostSettleTimeUI
import views.ViewIds

interface SettleTimeView {

    val startButton: ViewGroup
    val endButton: ViewGroup

    val container: ViewGroup

    val valueView: TextView
    val titleView: TextView

    /**
     * Written only by render and read by the click mappers on each click.
     */
    var currentUI: PaymentPostSettleTimeUI?

    private fun applyState(data: PaymentPostSettleTimeDataUI) {
        container.visibility = if (data.layoutDisplay.isVisible) View.VISIBLE else View.GONE
        titleView.text = data.startTimeSubtitleText
        valueView.text = data.endTimeSubtitleText
        startButton.isEnabled = data.isClickable
        endButton.isEnabled = data.isClickable
    }

    // A click only emits when the current UI holds both the start and the end time.
    fun createEventUI(scope: CoroutineScope): PaymentPostSettleTimeEventUI {
        // Both flows are shared eagerly in scope with no replay, so clicks made before anything
        // collects them are lost.
        return PaymentPostSettleTimeEventUI(
            startTimeButtonEventUI = startButton.clicks()
                .mapNotNull {
                    // currentUI is read when the click arrives, not when the flow is built, so
                    // later renders change the emitted times.
                    TimeSchedule(
                        startTime = currentUI?.startTimeEventParamsUI ?: return@mapNotNull null,
                        endTime = currentUI?.endTimeEventParamsUI ?: return@mapNotNull null
                    )
                }.flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly),
            endTimeButtonEventUI = endButton.clicks()
                .mapNotNull {
                    TimeSchedule(
                        startTime = currentUI?.startTimeEventParamsUI ?: return@mapNotNull null,
                        endTime = currentUI?.endTimeEventParamsUI ?: return@mapNotNull null
                    )
                }.flowOn(Dispatchers.Default)
                .shareIn(scope, SharingStarted.Eagerly)
        )
    }

    fun render(newUI: PaymentPostSettleTimeUI) {
        // The views are redrawn only when dataUI differs by equals. For example, a new UI with
        // equal dataUI but new event params skips applyState.
        if (currentUI?.dataUI != newUI.dataUI) {
            applyState(newUI.dataUI)
        }
        // Stored even when nothing was redrawn, so clicks always see the latest event params.
        currentUI = newUI
    }

    class SettleTimeViewHolder(view: View) : SettleTimeView {

        /**
         * Each view is looked up once here. A missing id gives null, which fails on these non-null
         * properties when the holder is constructed.
         */
        override val container: ViewGroup = view.findViewById(ViewIds.settleTimeContainer)

        override val startButton: ViewGroup = view.findViewById(ViewIds.settleTimeStartButton)
        override val endButton: ViewGroup = view.findViewById(ViewIds.settleTimeEndButton)

        override val titleView: TextView = view.findViewById(ViewIds.settleTimeTitle)
        override val valueView: TextView = view.findViewById(ViewIds.settleTimeValue)

        /**
         * Starting as null makes the first render always apply state.
         */
        override var currentUI: PaymentPostSettleTimeUI? = null
    }
}
