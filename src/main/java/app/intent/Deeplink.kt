package app.intent

sealed class Deeplink(
    private val primaryId: Int = 0,
    val secondaryId: Int = 0,
    val tertiaryId: Int = 0,
    private val quaternaryId: Int = 0,
    private val path: String = "",
) {

    val uri: String
        get() = "bbs://deeplink/$path"

    // Equality and hash cover only the fields of this base class.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means deeplinks of two different subclasses are never equal,
        // even when every base field matches.
        if (javaClass != other?.javaClass) return false

        other as Deeplink

        if (primaryId != other.primaryId) return false
        if (secondaryId != other.secondaryId) return false
        if (tertiaryId != other.tertiaryId) return false
        if (quaternaryId != other.quaternaryId) return false
        if (path != other.path) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the multiply-by-31 scheme, so equal deeplinks
     * hash alike; with every id at 0, as for HomeDeeplink, the result reduces to path.hashCode().
     */
    override fun hashCode(): Int {
        var result = primaryId
        result = 31 * result + secondaryId
        result = 31 * result + tertiaryId
        result = 31 * result + quaternaryId
        result = 31 * result + path.hashCode()
        return result
    }

    class HomeDeeplink : Deeplink(
        path = "home",
    )

    class FavoriteDeeplink : Deeplink(
        path = "community/favorite",
    )

    open class CommunityDeeplink : Deeplink(
        path = "community",
    )

    class ReferralDeeplink : Deeplink(
        path = "community/referral",
    )

    class SettingsDeeplink : Deeplink(
        path = "settings",
    )

    class PaymentSettingsDeeplink : Deeplink(
        path = "settings/payment",
    )

    /**
     * A null value is written into the query as the text "null"; only discount_id is left out when
     * null. For example, id 5 with amount 300 gives
     * "payment/babysitting/5?amount=300&payment_intent_id=…", the path that DeepLinkParser reads back.
     */
    open class PaymentSybebexDeeplink(
        id: Int,
        val clientSecret: String?,
        val paymentIntentId: Int?,
        private val amount: Int?,
        val amountRaw: Int?,
        val discountId: String?,
        host: String = "payment/babysitting",
    ) : Deeplink(
        secondaryId = id,
        path = "$host/$id?amount=$amount" +
            "&payment_intent_id=$paymentIntentId" +
            "&payment_intent_client_secret=$clientSecret" +
            "&amount_raw=$amountRaw" +
            (discountId?.let { "&discount_id=$it" } ?: ""),
    )

    /**
     * Keeps the parent's query layout and only swaps the host, so id 5 gives a path starting with
     * payment/recurrent/babysitting/5?amount=.
     */
    class RecurrentPaymentSybebexDeeplink(
        id: Int,
        clientSecret: String?,
        paymentIntentId: Int?,
        amount: Int?,
        amountRaw: Int?,
        discountId: String?
    ) : PaymentSybebexDeeplink(
        id,
        clientSecret,
        paymentIntentId,
        amount,
        amountRaw,
        discountId,
        "payment/recurrent/babysitting"
    )

    class SybebexDeeplink(
        id: Int
    ) : Deeplink(
        secondaryId = id,
        path = "sybebex/$id",
    )

    /**
     * Both ids go into the base fields as well as the path, so sybebexId 3 with applicationId 9
     * yields secondaryId 3, tertiaryId 9 and path sybebex/3/application/9.
     */
    class SybebexApplicationDeeplink(
        sybebexId: Int,
        applicationId: Int
    ) : Deeplink(
        secondaryId = sybebexId,
        tertiaryId = applicationId,
        path = "sybebex/$sybebexId/application/$applicationId",
    )

    open class SubscriptionDeeplink(host: String = "subscription") : Deeplink(
        path = host,
    )

    class RenewalSubscriptionDeeplink : SubscriptionDeeplink(
        host = "renewal_subscription"
    )

    class SubscriptionSettleDeeplink(
        private val clientSecret: String?,
        private val paymentIntentId: Int?,
        private val amount: Int?,
        private val discountId: String?,
    ) : SubscriptionDeeplink(
        host = "subscription/settle?amount=$amount" +
            "&payment_intent_id=$paymentIntentId" +
            "&payment_intent_client_secret=$clientSecret" +
            (discountId?.let { "&discount_id=$it" } ?: ""),
    )

    /**
     * Same query layout as the subscription settle link but under renewal_settle, and discountId
     * is taken as an Int.
     */
    class RenewalSettleDeeplink(
        val clientSecret: String?,
        val paymentIntentId: Int?,
        private val amount: Int?,
        private val discountId: Int?,
    ) : SubscriptionDeeplink(
        host = "renewal_settle?amount=$amount" +
            "&payment_intent_id=$paymentIntentId" +
            "&payment_intent_client_secret=$clientSecret" +
            (discountId?.let { "&discount_id=$it" } ?: ""),
    )

    /**
     * Only the update path reaches the uri and equality, so UpdateDeeplink(true) equals
     * UpdateDeeplink(false).
     */
    class UpdateDeeplink(
        val enabled: Boolean,
    ) : Deeplink(
        path = "update",
    )

    class HistoryDeeplink : Deeplink(
        path = "history",
    )
}
