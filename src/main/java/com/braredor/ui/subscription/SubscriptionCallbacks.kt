package com.braredor.ui.subscription

import androidx.core.app.SharedElementCallback
import androidx.fragment.app.FragmentActivity
import app.model.Plan
import com.braredor.ui.widget.ViewPagerCustomDuration

/**
 * What the legacy subscribe pages (message, plans, settle) ask of their host, SubscriptionActivity.
 * The default members are the pages' other call forms, handed on to the host's own.
 */
interface SubscriptionCallbacks {
    val viewPager: ViewPagerCustomDuration
    var selectedPlan: Plan?
    var requestCode: Int?

    fun onRequestCodeSelected(requestCode: Int)
    fun onMessageDismissed()
    fun onPlanSelected(plan: Plan)
    fun onBottomOffsetChanged(offset: Int)
    fun onTopOffsetChanged(offset: Int)
    fun onExpandedOffsetChanged(offset: Int)
    fun proceedToPayment()

    /** The settle page's choice: the request code of the plan or subscription being paid. */
    fun onTabSelected(index: Int) = onRequestCodeSelected(index)

    /** The message page's header offset. */
    fun updateHeaderOffset(offset: Int) = onExpandedOffsetChanged(offset)

    /** The message page's next button. */
    fun onNextClicked() = onMessageDismissed()
}

/**
 * The plans page's pick while the seek bar moves; the select button then calls onPlanSelected. An
 * extension, as a member would take the JVM name of selectedPlan's setter.
 */
fun SubscriptionCallbacks.setSelectedPlan(plan: Plan) {
    selectedPlan = plan
}

/** The pages ask whether the welcome (message) page leads the pager. */
fun SubscriptionActivity.shouldShowWelcome(): Boolean = isLarmichetteTheme

/** Shares elements with the activity that started this one when enabled (the framework's default mapping). */
fun FragmentActivity.setEnterSharedElementCallback(enabled: Boolean) {
    if (enabled) setEnterSharedElementCallback(object : SharedElementCallback() {})
}
