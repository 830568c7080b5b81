package com.braredor.di

import com.braredor.ui.gallery.PictureFragment

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.injectPictureFragment(fragment: PictureFragment) = Unit
