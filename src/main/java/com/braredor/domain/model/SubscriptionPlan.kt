package com.braredor.domain.model

import app.model.Plan

/** The legacy subscribe pages' name for the plan model. */
typealias SubscriptionPlan = Plan

/** The plan name the subscribe calls send: its Stripe plan id. */
val Plan.name: String? get() = stripeId

/** The price shown and tracked: the amount in cents. */
val Plan.price: Int get() = amount ?: 0

/** The request code a settled plan selects on the host (its id). */
val Plan.tabIndex: Int? get() = id
