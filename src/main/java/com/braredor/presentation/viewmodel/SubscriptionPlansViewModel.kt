package com.braredor.presentation.viewmodel

/** The settle page's name for the shared plans view model. */
typealias SubscriptionPlansViewModel = com.braredor.domain.viewmodel.SubscriptionPlansViewModel
