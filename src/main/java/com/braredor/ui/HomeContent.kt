/*
 * Routes a parsed Deeplink to the screen it names by calling one of the RouteData handlers with
 * the hosting activity. Tab deeplinks open a tab by index, and id-carrying deeplinks pass their
 * id. Payment and settle deeplinks hand their uri string over re-parsed into a Uri. A null
 * deeplink and any type not listed, such as SubscriptionDeeplink, do nothing.
 */
package com.braredor.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.Deeplink
import app.intent.RouteData

fun navigate(activity: FragmentActivity, deeplink: Deeplink?, router: RouteData) {
    when (deeplink) {
        is Deeplink.HomeDeeplink -> {
            router.tolerance.openTab(activity, 3)
        }
        is Deeplink.HistoryDeeplink -> {
            router.tolerance.openTab(activity, 4)
        }
        is Deeplink.ReferralDeeplink -> {
            // Referral, favorite and community all open the same tab index, 8.
            router.tolerance.openTab(activity, 8)
        }
        is Deeplink.FavoriteDeeplink -> {
            router.tolerance.openTab(activity, 8)
        }
        is Deeplink.CommunityDeeplink -> {
            router.tolerance.openTab(activity, 8)
        }
        is Deeplink.SettingsDeeplink -> {
            router.tolerance.openTab(activity, 9)
        }
        is Deeplink.SybebexDeeplink -> {
            router.nodeSet.startSybebexListActivity(activity, deeplink.secondaryId)
        }
        is Deeplink.SybebexApplicationDeeplink -> {
            router.nodeSet.startApplicationDetailsDefaults(activity, deeplink.tertiaryId)
        }
        is Deeplink.RenewalSubscriptionDeeplink -> {
            router.plan.startRenewalSubscription(activity)
        }
        is Deeplink.UpdateDeeplink -> {
            // The parser builds every UpdateDeeplink with false for this flag.
            router.stuck.openUpdate(activity, deeplink.enabled)
        }
        is Deeplink.PaymentSettingsDeeplink -> {
            // The second argument is the literal true for all three payment-settings paths the
            // parser maps to this type.
            router.bounds.withDefaultCreditCardGeneration(activity, true)
        }
        is Deeplink.RecurrentPaymentSybebexDeeplink -> {
            router.bounds.withDefaultPaymentRecurrent(activity, deeplink.secondaryId)
        }
        is Deeplink.PaymentSybebexDeeplink -> {
            router.bounds.startLinkActivity(activity, Uri.parse(deeplink.uri))
        }
        is Deeplink.RenewalSettleDeeplink -> {
            router.plan.startRenewalSettle(activity, Uri.parse(deeplink.uri))
        }
        is Deeplink.SubscriptionSettleDeeplink -> {
            router.plan.startSubscriptionSettle(activity, Uri.parse(deeplink.uri))
        }
        else -> Unit
    }
}
