/*
 * Binds a subscription action item to a set of views and turns clicks on those views into a flow
 * of roads. render rebinds only when the item changes, then stores it so the click mappings can
 * read it. Clicks are read against the stored data, so they emit nothing until render has run
 * once.
 */
package com.braredor.feature.payment.subscription.info.action

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import resources.R
import app.subscription.SubscriptionItem
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

interface SubscriptionInfoView {
    val container: ViewGroup
    val priceView: TextView
    val titleView: TextView
    val statusView: TextView
    val progressBar: ProgressBar
    var data: SubscriptionItem.Action?

    fun render(newDataUI: SubscriptionItem.Action) {
        // Skips rebinding when the item equals the last rendered one, so repeated renders leave
        // the views untouched.
        if (data != newDataUI) {
            bind(newDataUI)
        }
        // Assigned after bind on every call; while data stays null, clicks emit nothing.
        data = newDataUI
    }

    // Each click emits the matching road of the current data, if there is one.
    val infoFlow: SubscriptionInfoFlow
        get() {
            val actions = merge(
                statusView.clicks().mapNotNull { data?.renewalRoad },
                priceView.clicks().mapNotNull { data?.cancelRoad },
                titleView.clicks().mapNotNull { data?.extendRoad }
            )
            return SubscriptionInfoFlow(actions)
        }

    private fun bind(action: SubscriptionItem.Action) {
        titleView.visibility = if (action.extendDisplay.isVisible) View.VISIBLE else View.GONE
        titleView.text = action.extendText
        container.visibility = if (action.cancelDisplay.isVisible) View.VISIBLE else View.GONE
        // The progress bar and status view use INVISIBLE and keep their layout space, while the
        // title and container use GONE.
        progressBar.visibility = if (action.cancelProgressDisplay.isVisible) View.VISIBLE else View.INVISIBLE
        statusView.visibility = if (action.renewalDisplay.isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Looks up the views once when constructed; data starts null, so the first render always
     * binds.
     */
    class SubscriptionInfoViewHolder(view: View) : SubscriptionInfoView {
        override var data: SubscriptionItem.Action? = null
        override val titleView: TextView = view.findViewById(R.id.action_title)
        override val container: ViewGroup = view.findViewById(R.id.action_container)
        override val priceView: TextView = view.findViewById(R.id.action_price)
        override val progressBar: ProgressBar = view.findViewById(R.id.action_progress)
        override val statusView: TextView = view.findViewById(R.id.action_status)
    }
}
