package app.subscription.ui

/** The name the settle button's callers give SubscriptionPostPageSettleButtonSubscribeUI. */
typealias SubscribeButtonUI = SubscriptionPostPageSettleButtonSubscribeUI
