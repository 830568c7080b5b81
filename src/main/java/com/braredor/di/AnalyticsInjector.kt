package com.braredor.di

import android.content.Context
import com.braredor.ui.trust.chart.PostChartActivity
import com.braredor.ui.trust.chart.PostChartIntroFragment
import com.braredor.ui.trust.chart.PostChartPageFragment
import com.braredor.ui.trust.chart.PostChartSignFragment
import com.braredor.ui.trust.identity.IdentityVerificationStatusFragment
import com.braredor.manager.coordinator.trust.IdentityVerificationStatusCoordinator
import com.braredor.viewmodel.trust.IdentityVerificationViewModel
import com.braredor.viewmodel.trust.PostChartViewModel
import com.braredor.viewmodel.trust.TrustViewModelFactory
import com.braredor.manager.coordinator.trust.TrustCoordinator
import com.braredor.ui.trust.list.TrustListDialog
import com.braredor.ui.trust.PelvaTorDialog
import com.braredor.ui.trust.document.TrustUploadDocumentBackDialog

/**
 * Injects the charter pager screens: each gets the factory of their shared PostChartViewModel.
 */
object AnalyticsInjector {
    fun injector(context: Context): AnalyticsInjector = this

    fun component(context: Context): AnalyticsInjector = this

    fun instance(context: Context): AnalyticsInjector = this

    fun inject(activity: PostChartActivity) {
        activity.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartIntroFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartPageFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartSignFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: IdentityVerificationStatusFragment) {
        fragment.identityVerificationStatusCoordinator = IdentityVerificationStatusCoordinator.Impl
        fragment.mViewModelFactory = IdentityVerificationViewModel.Factory
    }

    fun inject(dialog: TrustListDialog) {
        dialog.coordinator = TrustCoordinator.Impl
        dialog.mViewModelFactory = TrustViewModelFactory
    }

    fun inject(dialog: PelvaTorDialog) {
        dialog.mViewModelFactory = TrustViewModelFactory
    }

    fun inject(dialog: TrustUploadDocumentBackDialog) {
        dialog.mViewModelFactory = TrustViewModelFactory
    }
}
