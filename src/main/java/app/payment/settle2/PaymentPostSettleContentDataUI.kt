/*
 * Holds the loading, info and main content parts of the post-settle payment screen.
 */
package app.payment.settle2

import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display

data class PaymentPostSettleContentDataUI(
        val loadingDataUI: CommonLoadingData,
        val infoDataUI: CommonInfoDataUI,
        val contentLayoutDisplay: Display,
)
