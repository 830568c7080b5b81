package com.braredor.ui.subscription.renewal.layout

import android.view.View
import android.view.ViewGroup
import com.braredor.ui.subscription.renewal.RenewalUiState
import renewalres.ViewIds

/**
 * The renewal screen's frame: the progress shown while the subscription loads, and the content.
 */
interface SubscriptionRenewalLayoutViewHolder {
    val progressView: View
    val contentView: View

    fun bind(dataUI: RenewalUiState.LayoutDataUI) {
        progressView.visibility = dataUI.progressVisibility
        contentView.visibility = dataUI.contentVisibility
    }

    class LayoutViewBinder(view: ViewGroup) : SubscriptionRenewalLayoutViewHolder {
        override val progressView: View = view.findViewById(ViewIds.renewal_layout_progress)
        override val contentView: View = view.findViewById(ViewIds.renewal_layout_content)
    }
}
