package com.braredor.di

import com.braredor.ui.review.ReviewAppFragment
import com.braredor.manager.navigation.coordinator.ReviewCoordinator

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(fragment: ReviewAppFragment) = with(this as ScreenComponent) {
    fragment.mViewModelFactory = viewModelFactory
    fragment.coordinator = ReviewCoordinator(contactMail()::openMailWithRole)
}
