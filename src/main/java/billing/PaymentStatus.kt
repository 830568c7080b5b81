package billing

import app.model.Charge

/** Where a charge's payment stands. */
enum class PaymentStatus {
    Paid,
    Pending,
    Failed,
}

/** A "succeeded" charge is paid, a "failed" one failed; any other status is still pending. */
fun Charge.paymentStatus(): PaymentStatus = when (status) {
    "succeeded" -> PaymentStatus.Paid
    "failed" -> PaymentStatus.Failed
    else -> PaymentStatus.Pending
}
