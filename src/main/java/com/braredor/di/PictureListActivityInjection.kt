package com.braredor.di

import com.braredor.ui.gallery.PictureListActivity

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.injectPictureListActivity(activity: PictureListActivity) = with(this as ScreenComponent) {
    activity.mViewModelFactory = viewModelFactory
}
