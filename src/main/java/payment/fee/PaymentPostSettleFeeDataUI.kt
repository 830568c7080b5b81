/*
 * Holds the post-settle fee text and its visibility, also reachable by an alias.
 */
package payment.fee

import com.braredor.kmm.ui.Display

data class PaymentPostSettleFeeDataUI(
    val feeTextDisplay: Display,
    val feeText: String
)

typealias PaymentPostSettleFeeData = PaymentPostSettleFeeDataUI
