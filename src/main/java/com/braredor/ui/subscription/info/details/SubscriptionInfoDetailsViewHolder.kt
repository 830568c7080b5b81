package com.braredor.ui.subscription.info.details

import android.view.View
import android.widget.TextView
import com.braredor.R
import com.braredor.ui.subscription.info.SubscriptionInfoItem
import com.braredor.util.toCurrencyText
import com.braredor.util.toEuroText

/** The info screen's details row: the plan's price, the status and the end of the current period. */
interface SubscriptionInfoDetailsViewHolder {
    fun bind(item: SubscriptionInfoItem.Details)

    class Default(root: View) : SubscriptionInfoDetailsViewHolder {
        private val planText: TextView? = root.findViewById(R.id.text_subscription_plan)
        private val statusText: TextView? = root.findViewById(R.id.text_subscription_status)
        private val endText: TextView? = root.findViewById(R.id.text_subscription_end)

        override fun bind(item: SubscriptionInfoItem.Details) {
            val subscription = item.subscription
            planText?.text = subscription.plan?.let { "${(it.amount ?: 0).toEuroText()} ${it.toCurrencyText()}" }
            statusText?.text = subscription.status
            endText?.text = subscription.localCurrentPeriodEndAt?.toString()
        }
    }
}
