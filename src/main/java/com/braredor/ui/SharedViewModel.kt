package com.braredor.ui

/** The activity-scoped view model the onboarding screens share: the picture upload view model. */
typealias SharedViewModel = PictureViewModel
