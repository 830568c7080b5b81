package com.braredor.feature.payment.subscription.post.page.plan.panel

import app.model.Plan
import kotlinx.coroutines.flow.Flow

/**
 * The plan panel's events: next button clicks, retry (info description) clicks, and the plan
 * under the slider each time it changes.
 */
data class SubscriptionPostPagePlanPanelEventUI(
    val next: Flow<Unit>,
    val retry: Flow<Unit>,
    val eventPlan: Flow<Plan>,
) {
    val nextEventUI: Flow<Unit> get() = next
    val retryEventUI: Flow<Unit> get() = retry
    val selectPlanEventUI: Flow<Plan> get() = eventPlan
}
