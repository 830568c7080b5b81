package com.braredor.di

import com.braredor.ui.review.ReviewFragment

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(fragment: ReviewFragment) = with(this as ScreenComponent) {
    fragment.mViewModelFactory = viewModelFactory
    fragment.mRemoteConfig = app.remoteSyncClient
    fragment.analytics = app.analyticsManager
}
