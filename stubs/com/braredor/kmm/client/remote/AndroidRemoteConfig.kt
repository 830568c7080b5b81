// Stand-in for the app's remote configuration service (Firebase Remote Config, which can't be had
// here): fixed defaults, with the API's address taken from the setting that the backend stub reads
// (system property braredor.backend.port, 8089 if unset), so that the app talks to this machine.
// The values that the console would publish (upkeep, blocked and required versions, chat tab, developer-options
// prompt, new review form) are read, each time the app asks, from system properties braredor.remote.<name>.
package com.braredor.kmm.client.remote

class AndroidRemoteConfig(val isProd: Boolean) : RemoteConfigClient {
    private val port = System.getProperty("braredor.backend.port")?.toIntOrNull() ?: 8089

    private fun published(name: String): String? = System.getProperty("braredor.remote.$name")

    override val token: String = ""
    override val baseUrl: String = "http://127.0.0.1:$port/"
    override val host: String = baseUrl
    override val mediaUrl: String = baseUrl
    override val imageBaseUrl: String = baseUrl
    override val rootServerUrl: String = baseUrl
    // The app opens the chat socket with this host and no port: the port rides in the host.
    override val webSocketHost: String = "127.0.0.1:$port"

    override val name: String = ""
    override val timestamp: Int get() = published("timestamp")?.toIntOrNull() ?: 0
    override val versionCode: Int get() = published("versionCode")?.toIntOrNull() ?: 0
    override val items: List<Int> = emptyList()

    override val isEnabled: Boolean get() = published("isEnabled") == "true"
    override val isVisible: Boolean get() = published("isVisible") == "true"
    override fun hasDetailsOpenChannelView(): Boolean = false

    override val count: Int? = null
    override val version: String = ""

    // The pages that the app's links open in the browser: pages under the backend stand-in's address.
    override val storeUrl: String = "${baseUrl}store"
    override val helpUrl: String = "${baseUrl}faq"
    override val termsUrl: String = "${baseUrl}cgu"
    override val privacyUrl: String = "${baseUrl}privacy"

    override val hireInfoUrl: String = "${baseUrl}jobs/android"
    // A publishable key in Stripe's form for the card widget; Stripe's servers are not reached (stubs/stripe).
    override val stripePublicKey: String = "pk_test_local"
    override val isUpkeepEnabled: Boolean get() = published("isUpkeepEnabled") == "true"
    // The backend stand-in sells subscriptions through payment intents (/payment_intent/subscription).
    override val usePaymentIntent: Boolean? = true
    override val appRaterDaysAskInterval: Int = 0

    override fun getFacebookAppId(): String = ""
    override fun isDynamicEnabled(): Boolean = published("isDynamicEnabled") == "true"
}
