package payment

import kotlinx.coroutines.flow.SharedFlow

/** The clicks on the settle page's card form anchor, as PaymentCardView.createFlow shares them. */
data class PaymentFlow(val anchorClicks: SharedFlow<Unit>)
