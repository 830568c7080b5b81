/*
 * Renders a subscription's current-plan summary (expired badge, period and end text) into four
 * views, caching the last bound item so bind only redraws when the new item is not equal to it.
 */
package app.ui.summary2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.subscription.SubscriptionItem
import com.braredor.kmm.ui.isVisible
import subscription.ViewIds

interface SummaryView {

    class SummaryHolder(view: View) : SummaryView {

        override var currentData: SubscriptionItem.Info? = null

        override val container: ViewGroup = view.findViewById(ViewIds.current_plan_container)
        override val badge: TextView = view.findViewById(ViewIds.expired_badge)
        override val amount: TextView = view.findViewById(ViewIds.period_text)
        override val caption: TextView = view.findViewById(ViewIds.end_text)
    }

    var currentData: SubscriptionItem.Info?

    val container: ViewGroup
    val badge: TextView
    val amount: TextView
    val caption: TextView

    /**
     * Private to the interface and called only from bind; the container is hidden unless
     * currentPlanDisplay is visible.
     */
    private fun render(
        newDataUI: SubscriptionItem.Info
    ) {

        badge.visibility =
            if (newDataUI.expiredDisplay.isVisible) View.VISIBLE else View.GONE
        container.visibility =
            if (!newDataUI.currentPlanDisplay.isVisible) View.GONE else View.VISIBLE
        amount.text = newDataUI.periodText
        caption.text = newDataUI.endText
    }

    fun bind(
        newDataUI: SubscriptionItem.Info,
    ) {
        // Only re-render when the data actually changed
        if (currentData != newDataUI) {
            render(newDataUI)
        }
        // Stored after the comparison so the next bind compares against this item; since it starts
        // as null, the first bind always renders.
        currentData = newDataUI
    }
}
