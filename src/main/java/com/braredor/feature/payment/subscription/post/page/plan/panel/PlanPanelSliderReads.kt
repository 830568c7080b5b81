package com.braredor.feature.payment.subscription.post.page.plan.panel

import app.subscription2.SubscriptionPostPagePlanPanelSliderDataUI

// The getter call forms the plan panel binder reads the slider data with.
internal fun SubscriptionPostPagePlanPanelSliderDataUI.getLayoutDisplay() = layoutDisplay
internal fun SubscriptionPostPagePlanPanelSliderDataUI.getPlanLeft() = planLeft
internal fun SubscriptionPostPagePlanPanelSliderDataUI.getPlanCenter() = planCenter
internal fun SubscriptionPostPagePlanPanelSliderDataUI.getPlanRight() = planRight
