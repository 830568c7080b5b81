/*
 * Shows a payment reminder card. It binds visibility, title and subtitle from reminder data and
 * exposes clicks on the icon as a shared flow. The implementation resolves its four views by id
 * and delegates to the helper object. The last bound data is cached in summary, and the views are
 * redrawn only when new data differs from it.
 */
package app.ui.summary

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.payment.reminder.PaymentPostSettleErrorReminderDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import payment.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

interface SummaryCardHolder {

    val container: ViewGroup
    val icon: ImageView
    val titleView: TextView
    val subtitleView: TextView

    var summary: PaymentPostSettleErrorReminderDataUI?

    fun bind(newDataUI: PaymentPostSettleErrorReminderDataUI)
    fun createSummaryFlow(scope: CoroutineScope): SummaryFlow

    object SummaryCardHelper {

        /**
         * Only container visibility and the two texts come from the data. The icon view is left as
         * it is.
         */
        private fun applySummary(
            holder: SummaryCardHolder,
            data: PaymentPostSettleErrorReminderDataUI
        ) {
            holder.container.visibility =
                if (data.layoutDisplay.isVisible) View.VISIBLE else View.GONE
            holder.titleView.text = data.titleText
            holder.subtitleView.text = data.subtitleText
        }

        fun bindSummary(
            holder: SummaryCardHolder,
            newDataUI: PaymentPostSettleErrorReminderDataUI
        ) {
            // For example, binding the same reminder twice redraws once. The second call only
            // stores the data again.
            if (holder.summary != newDataUI) {
                applySummary(holder, newDataUI)
            }
            holder.summary = newDataUI
        }

        /**
         * Clicks are shared eagerly with no replay, so clicks made before a subscriber attaches
         * are lost. Each call starts another sharing coroutine in scope.
         */
        fun createSummaryFlow(
            holder: SummaryCardHolder,
            scope: CoroutineScope
        ): SummaryFlow = SummaryFlow(
            holder.icon
                .clicks()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)
        )
    }

    class SummaryCardHolderImpl(view: View) : SummaryCardHolder {
        override val container: ViewGroup = view.findViewById(ViewIds.reminderContainer)
        override val icon: ImageView = view.findViewById(ViewIds.reminderIcon)
        override val titleView: TextView = view.findViewById(ViewIds.reminderTitle)
        override val subtitleView: TextView = view.findViewById(ViewIds.reminderSubtitle)
        override var summary: PaymentPostSettleErrorReminderDataUI? = null

        override fun bind(newDataUI: PaymentPostSettleErrorReminderDataUI) {
            SummaryCardHelper.bindSummary(this, newDataUI)
        }

        override fun createSummaryFlow(scope: CoroutineScope): SummaryFlow {
            return SummaryCardHelper.createSummaryFlow(this, scope)
        }
    }
}
