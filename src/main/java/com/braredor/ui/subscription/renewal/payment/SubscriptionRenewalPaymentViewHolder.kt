package com.braredor.ui.subscription.renewal.payment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braredor.ui.subscription.renewal.RenewalUiState
import renewalres.ViewIds

/**
 * The card the renewal is paid with: the saved card (icon and text), or the Stripe form, or the
 * add-card row, and the progress while the card loads.
 */
interface SubscriptionRenewalPaymentViewHolder {
    val sourceLayout: View
    val sourceIcon: ImageView
    val sourceText: TextView
    val deleteLayer: View
    val stripeLayout: View
    val addLayout: View
    val progressBar: View

    fun bind(dataUI: RenewalUiState.PaymentDataUI) {
        sourceLayout.visibility = dataUI.sourceVisibility
        // A card without a brand icon keeps the icon hidden.
        dataUI.sourceIconResId?.let { sourceIcon.setImageResource(it) }
        sourceIcon.visibility = if (dataUI.sourceIconResId == null) View.GONE else View.VISIBLE
        sourceText.text = dataUI.sourceText
        deleteLayer.visibility = dataUI.deleteLayerVisibility
        stripeLayout.visibility = dataUI.stripeLayoutVisibility
        addLayout.visibility = dataUI.addLayoutVisibility
        progressBar.visibility = dataUI.progressBarVisibility
    }

    class PaymentViewBinder(view: ViewGroup) : SubscriptionRenewalPaymentViewHolder {
        override val sourceLayout: View = view.findViewById(ViewIds.renewal_source_layout)
        override val sourceIcon: ImageView = view.findViewById(ViewIds.renewal_source_icon)
        override val sourceText: TextView = view.findViewById(ViewIds.renewal_source_text)
        override val deleteLayer: View = view.findViewById(ViewIds.renewal_delete_layer)
        override val stripeLayout: View = view.findViewById(ViewIds.renewal_stripe_layout)
        override val addLayout: View = view.findViewById(ViewIds.renewal_add_layout)
        override val progressBar: View = view.findViewById(ViewIds.renewal_payment_progress)
    }
}
