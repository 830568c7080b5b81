/*
 * Turns an incoming Uri into one Deeplink value, or null when nothing matches. The path is first
 * compared against a fixed table of exact strings. It is then tried against a chain of regular
 * expressions whose digit groups become ids, and the payment routes among them also copy query
 * parameters into the deeplink. The first pattern that matches with a parsable id returns, and
 * later patterns are not tried.
 */
package com.braredor.ui

import android.net.Uri
import app.intent.Deeplink
import java.util.regex.Pattern

/**
 * Null is returned for a null Uri, a missing path, or a path with no segments. Query parameters
 * are not part of uri.path, so "/home?ref=x" still matches "/home".
 */
fun parse(uri: Uri?): Deeplink? {
    uri ?: return null
    val path = uri.path ?: return null
    val pathSegments = uri.pathSegments ?: return null
    // A bare "/" has no segments and stops here before any matching.
    if (pathSegments.size == 0) return null

    // Comparison is exact: "/home/" with a trailing slash matches no case here and no pattern
    // below, so it yields null. Three payment-settings paths share one deeplink. A numeric query
    // parameter that is missing or not an Int becomes null; for example, amount=12.5 gives a null
    // amount. discount_id is parsed to Int for "/renewal_settle" but passed as the raw string for
    // "/subscription/settle".
    when (path) {
        "/home" -> return Deeplink.HomeDeeplink()
        "/history" -> return Deeplink.HistoryDeeplink()
        "/subscription" -> return Deeplink.SubscriptionDeeplink()
        "/settings/payment/iban" -> return Deeplink.PaymentSettingsDeeplink()
        "/settings/payment" -> return Deeplink.PaymentSettingsDeeplink()
        "/settings/credit_card" -> return Deeplink.PaymentSettingsDeeplink()
        "/settings" -> return Deeplink.SettingsDeeplink()
        "/community" -> return Deeplink.CommunityDeeplink()
        "/community/favorite" -> return Deeplink.FavoriteDeeplink()
        "/community/referral" -> return Deeplink.ReferralDeeplink()
        "/renewal_subscription" -> return Deeplink.RenewalSubscriptionDeeplink()
        "/renewal_settle" -> return Deeplink.RenewalSettleDeeplink(
            clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
            paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
            amount = uri.getQueryParameter("amount")?.toIntOrNull(),
            discountId = uri.getQueryParameter("discount_id")?.toIntOrNull()
        )
        "/subscription/settle" -> return Deeplink.SubscriptionSettleDeeplink(
            clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
            paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
            amount = uri.getQueryParameter("amount")?.toIntOrNull(),
            discountId = uri.getQueryParameter("discount_id")
        )
        "/update" -> return Deeplink.UpdateDeeplink(false)
    }

    // Each pattern is compiled on every call. "/sybebex/details/42" yields
    // SybebexDeeplink(42).
    var regex = Pattern.compile("^\\/babysitting\\/details\\/([0-9]*)$").matcher(path)
    // [0-9]* also matches an empty id, so "/babysitting/details/" matches here. toIntOrNull then
    // gives null, and control falls through to the later patterns, which all miss, so the result
    // is null. The same happens for ids past Int.MAX_VALUE, such as
    // "/babysitting/details/99999999999".
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.SybebexDeeplink(sybebexId)
        }
    }

    // Short form of the route above: "/babysitting/42" gives the same SybebexDeeplink(42) as
    // "/babysitting/details/42".
    regex = Pattern.compile("^\\/babysitting\\/([0-9]*)$").matcher(path)
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.SybebexDeeplink(sybebexId)
        }
    }

    // "/sybebex/5/application/7" yields SybebexApplicationDeeplink(5, 7). Both ids must
    // parse, or nothing is returned from this branch.
    regex = Pattern.compile("^\\/babysitting\\/([0-9]*)\\/application\\/([0-9]*)$").matcher(path)
    // The matched form is "/babysitting/5/application/7". A letter in either id fails the regex,
    // since both groups admit only digits.
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            regex.group(2).toIntOrNull()?.let { appId ->
                return Deeplink.SybebexApplicationDeeplink(
                    sybebexId,
                    appId
                )
            }
        }
    }

    // The "amount" parameter fills amountScaled and "amount_raw" fills amountUnscaled. This route
    // and "/sybebex/{id}/payment" build identical deeplinks.
    regex = Pattern.compile("^\\/payment\\/babysitting\\/([0-9]*)$").matcher(path)
    // "/payment/babysitting/8?amount=500&amount_raw=5&discount_id=X1" yields id 8, amount 500,
    // amountRaw 5 and discountId "X1", which is kept as a string. Absent parameters stay null.
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.PaymentSybebexDeeplink(
                id = sybebexId,
                clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
                paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
                amount = uri.getQueryParameter("amount")?.toIntOrNull(),
                amountRaw = uri.getQueryParameter("amount_raw")?.toIntOrNull(),
                discountId = uri.getQueryParameter("discount_id")
            )
        }
    }

    // Suffix form of the route above, with the same query mapping.
    regex = Pattern.compile("^\\/babysitting\\/([0-9]*)\\/payment$").matcher(path)
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.PaymentSybebexDeeplink(
                id = sybebexId,
                clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
                paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
                amount = uri.getQueryParameter("amount")?.toIntOrNull(),
                amountRaw = uri.getQueryParameter("amount_raw")?.toIntOrNull(),
                discountId = uri.getQueryParameter("discount_id")
            )
        }
    }

    // This route and "/payment/recurrent/sybebex/{id}" both produce the recurrent payment
    // deeplink with the same query mapping.
    regex = Pattern.compile("^\\/babysitting\\/([0-9]*)\\/payment\\/recurrent$").matcher(path)
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.RecurrentPaymentSybebexDeeplink(
                id = sybebexId,
                clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
                paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
                amount = uri.getQueryParameter("amount")?.toIntOrNull(),
                amountRaw = uri.getQueryParameter("amount_raw")?.toIntOrNull(),
                discountId = uri.getQueryParameter("discount_id")
            )
        }
    }

    // Prefix form: "/payment/recurrent/babysitting/8" and "/babysitting/8/payment/recurrent"
    // produce equal arguments.
    regex = Pattern.compile("^\\/payment\\/recurrent\\/babysitting\\/([0-9]*)$").matcher(path)
    if (regex?.matches() == true) {
        regex.group(1).toIntOrNull()?.let { sybebexId ->
            return Deeplink.RecurrentPaymentSybebexDeeplink(
                id = sybebexId,
                clientSecret = uri.getQueryParameter("payment_intent_client_secret"),
                paymentIntentId = uri.getQueryParameter("payment_intent_id")?.toIntOrNull(),
                amount = uri.getQueryParameter("amount")?.toIntOrNull(),
                amountRaw = uri.getQueryParameter("amount_raw")?.toIntOrNull(),
                discountId = uri.getQueryParameter("discount_id")
            )
        }
    }

    // Reached when no exact path or pattern matched, or when every matching pattern's id failed to
    // parse.
    return null
}

/** The parser under the name its four callers use. */
object DeepLinkParser {
    /**
     * The qualified name is required because inside this object an unqualified parse(uri) would
     * resolve to this member and recurse forever.
     */
    fun parse(uri: Uri?): Deeplink? = com.braredor.ui.parse(uri)
}
