package com.braredor.di

import com.braredor.ui.review.ReviewUserFragment

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(fragment: ReviewUserFragment) = with(this as ScreenComponent) {
    fragment.mViewModelFactory = viewModelFactory
}
