package com.braredor.ui.subscription

/** The request codes the subscription screens answer under: the pending status codes. */
fun isSubscriptionRequestCode(requestCode: Int): Boolean = SubscriptionStatusCodes.isPendingStatus(requestCode)

/** The same test read as a property of the request code. */
val Int.isPendingStatus: Boolean get() = SubscriptionStatusCodes.isPendingStatus(this)

// The name the sybebex details screen reads.
fun isSubscriptionRequest(requestCode: Int): Boolean = isSubscriptionRequestCode(requestCode)

/** The same test under the holder the legacy applications list calls. */
object SubscriptionResults {
    fun isSubscriptionRequest(requestCode: Int): Boolean = isSubscriptionRequestCode(requestCode)
}
