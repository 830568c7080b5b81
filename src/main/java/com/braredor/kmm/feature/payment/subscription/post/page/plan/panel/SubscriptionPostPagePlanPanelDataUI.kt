/*
 * Bundles five UI data objects into one Parcelable value for the plan panel. The view reads them
 * through short getter names that return the constructor values, and a typealias gives the type a
 * shorter name.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.panel

import android.os.Parcelable
import app.ui.model.CommonInfoDataUI
import app.ui.loading.CommonLoadingData
import kotlinx.parcelize.Parcelize
import app.subscription.ui2.PlanPanelAsteriskDataUI
import app.subscription.postpage.SubscriptionPostPagePlanPanelNextDataUI
import app.subscription2.SubscriptionPostPagePlanPanelSliderDataUI

/**
 * Parcelize writes only the five constructor properties, so each of their types must itself be
 * supported by Parcelize.
 */
@Parcelize
data class SubscriptionPostPagePlanPanelDataUI(
    val sliderDataUI: SubscriptionPostPagePlanPanelSliderDataUI,
    val asteriskDataUI: PlanPanelAsteriskDataUI,
    val nextDataUI: SubscriptionPostPagePlanPanelNextDataUI,
    val loadingDataUI: CommonLoadingData,
    val infoDataUI: CommonInfoDataUI
) : Parcelable {
    // The short names the panel view reads.
    val sliderData: SubscriptionPostPagePlanPanelSliderDataUI get() = sliderDataUI
    /**
     * These getters have no backing field, so they are never parcelled and always return the
     * constructor values.
     */
    val asteriskData: PlanPanelAsteriskDataUI get() = asteriskDataUI
    val nextData: SubscriptionPostPagePlanPanelNextDataUI get() = nextDataUI
    val loadingData: CommonLoadingData get() = loadingDataUI
    val infoData: CommonInfoDataUI get() = infoDataUI
}

/**
 * This is only another name for the same type, not a subtype, so the two names are fully
 * interchangeable.
 */
typealias PlanPanelDataUI = SubscriptionPostPagePlanPanelDataUI
