/*
 * Builds subscription analytics events whose whole payload is the name string, computed from each
 * subclass's arguments in its superclass constructor call. Every subclass reports EventHitType
 * with null metadata and a null user. Most names are a fixed prefix and the month count with month
 * or months. When the SybebexType is non-null, an underscore and a category name follow, and a
 * discount code segment follows when a code is given. The category comes from categoryName, which
 * the with call makes callable by putting SybebexEvent.PostRenewSubmit in scope as receiver.
 */
package analytics

import app.account.SybebexType

sealed class SubscriptionEvent(override val name: String) : Analytics {

    override val metadata: Map<String, Any>? = null
    /**
     * Unlike the screen classes, which use ScreenHitType, these hits are events.
     */
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val user: Analytics.AnalyticsUser?
        get() = null

    override fun toString(): String =
        "SubscriptionAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object

    /**
     * Only months above 1 get the plural s: 1 gives post_unsubscription_1month, 3 gives
     * post_unsubscription_3months, and 0 or negative counts stay singular. The unparenthesised if
     * is safe here only because it is the last term.
     */
    class UnsubscriptionEvent(months: Int) : SubscriptionEvent(
        name = "post_unsubscription_" +
                "$months" +
                "month" +
                if (months > 1) "s" else ""
    )

    /**
     * Segments come in this order: months, then the category from PostRenewSubmit.categoryName,
     * but only when sybebexType is non-null. The if expressions need parentheses because an
     * unparenthesised else branch would take in every later + term.
     */
    class DiscountStartEvent(
        months: Int,
        sybebexType: SybebexType?
    ) : SubscriptionEvent(
        name = "post_subscription_discount_start_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "")
    )

    /**
     * Worked example: months 12, sybebexType null and discountCode ABC give
     * post_subscription_discount_success_12months_discount_code_ABC; the code text is inserted as
     * given, without escaping.
     */
    class DiscountSuccessEvent(
        months: Int,
        sybebexType: SybebexType?,
        discountCode: String?
    ) : SubscriptionEvent(
        name = "post_subscription_discount_success_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "") +
                (if (discountCode != null) "_discount_code_$discountCode" else "")
    )

    /**
     * Same segment order as DiscountSuccessEvent (months, then category, then discount code), with
     * only the prefix differing; the settle classes below follow the same pattern.
     */
    class SettleFirstStartEvent(
        months: Int,
        sybebexType: SybebexType?,
        discountCode: String?
    ) : SubscriptionEvent(
        name = "post_subscription_settle_first_start_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "") +
                (if (discountCode != null) "_discount_code_$discountCode" else "")
    )

    class SettleFirstSuccessEvent(
        months: Int,
        sybebexType: SybebexType?,
        discountCode: String?
    ) : SubscriptionEvent(
        name = "post_subscription_settle_first_success_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "") +
                (if (discountCode != null) "_discount_code_$discountCode" else "")
    )

    class SettleRenewStartEvent(
        months: Int,
        sybebexType: SybebexType?,
        discountCode: String?
    ) : SubscriptionEvent(
        name = "post_subscription_settle_renew_start_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "") +
                (if (discountCode != null) "_discount_code_$discountCode" else "")
    )

    class SettleRenewSuccessEvent(
        months: Int,
        sybebexType: SybebexType?,
        discountCode: String?
    ) : SubscriptionEvent(
        name = "post_subscription_settle_renew_success_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "") +
                (if (discountCode != null) "_discount_code_$discountCode" else "")
    )

    /**
     * No discount code segment: months 1 and a null type give
     * post_subscription_plan_selected_1month.
     */
    class PlanSelectedEvent(
        months: Int,
        sybebexType: SybebexType?
    ) : SubscriptionEvent(
        name = "post_subscription_plan_selected_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "")
    )

    /**
     * Shares PlanSelectedEvent's segments; only the success prefix differs.
     */
    class PlanSuccessEvent(
        months: Int,
        sybebexType: SybebexType?
    ) : SubscriptionEvent(
        name = "post_subscription_plan_success_" +
                "$months" +
                "month" +
                (if (months > 1) "s" else "") +
                (if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else "")
    )

    /**
     * No month segment: the prefix ends without an underscore, so a null type gives
     * post_subscription_larmichette_success, and a non-null one appends an underscore and the
     * category.
     */
    class LarmichetteSuccessEvent(
        sybebexType: SybebexType?
    ) : SubscriptionEvent(
        name = "post_subscription_larmichette_success" +
                if (sybebexType != null) "_${with(SybebexEvent.PostRenewSubmit) { sybebexType.categoryName() }}" else ""
    )

    /** A subscription paid in the legacy subscribe flow, the first one or a renewal; price in cents. */
    class Started(price: Int) : SubscriptionEvent(name = "post_subscription_started_$price")

    /**
     * The price is appended as a plain integer, so each distinct price yields a distinct event
     * name.
     */
    class Renewed(price: Int) : SubscriptionEvent(name = "post_subscription_renewed_$price")

    /** The user terminated the subscription (legacy info screen). */
    class Cancelled : SubscriptionEvent(name = "post_subscription_cancelled")
}
