package com.braredor.ui.subscription.info

import app.model.Subscription

/** The rows of the legacy subscription info screen: the subscription's details, and its actions. */
sealed class SubscriptionInfoItem {
    data class Details(val subscription: Subscription) : SubscriptionInfoItem()

    /** Terminate is offered while the subscription is active. */
    data class Action(val subscriptionId: Int, val canTerminate: Boolean) : SubscriptionInfoItem()
}

/** The screen's trackers: reports go to the activity's analytics. */
val com.braredor.manager.analytics.AnalyticsActivity.tracker: com.braredor.manager.analytics.AnalyticsTracker
    get() = analytics

infix fun com.braredor.manager.analytics.AnalyticsTracker.track(event: analytics.Analytics) = onEvent(event)

/** The info screen's form of createToolbar. */
fun com.braredor.util.toolbar.ToolbarHost2.setup(activity: androidx.fragment.app.FragmentActivity?, titleRes: Int, iconRes: Int) =
    createToolbar(activity, titleRes, iconRes)
