package com.braredor.ui.subscription.renewal.payment

import android.view.View
import app.fetch.DataResource
import app.model.CreditCard
import com.braredor.ui.subscription.renewal.RenewalUiState

/**
 * The renewal's payment row: the saved card once it is loaded, the add-card row when there is
 * none, and the progress while it loads.
 */
object CardRowFactory {
    fun create(card: CreditCard?, cardStatus: DataResource.Status?): RenewalUiState.PaymentDataUI {
        val isLoading = cardStatus == DataResource.Status.LOADING
        return RenewalUiState.PaymentDataUI(
            sourceVisibility = if (card != null && !isLoading) View.VISIBLE else View.GONE,
            sourceIconResId = null,
            sourceText = card?.let { listOfNotNull(it.brand, it.lastFourDigits?.let { digits -> "•••• $digits" }).joinToString(" ") },
            deleteLayerVisibility = View.GONE,
            stripeLayoutVisibility = View.GONE,
            addLayoutVisibility = if (card == null && !isLoading) View.VISIBLE else View.GONE,
            progressBarVisibility = if (isLoading) View.VISIBLE else View.GONE,
            isActionEnabled = !isLoading,
        )
    }
}
