package com.braredor.kmm.client.remote

/**
 * The remote configuration read by the app. remoteModule binds every Remote* view of it to the same
 * singleton.
 */
interface RemoteConfigClient : RemoteUrls, RemoteInfo, RemoteFlags, RemoteMarker, RemoteCounter,
    RemoteVersion, RemoteTag, RemoteLinks {
    val hireInfoUrl: String
    val stripePublicKey: String
    val isUpkeepEnabled: Boolean

    // Whether a subscription is paid through a payment intent; unset means subscribe directly.
    val usePaymentIntent: Boolean?

    // Whole days to wait before asking again for a store review.
    val appRaterDaysAskInterval: Int

    fun getFacebookAppId(): String

    fun isDynamicEnabled(): Boolean
}
