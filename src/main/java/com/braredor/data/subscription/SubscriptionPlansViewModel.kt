package com.braredor.data.subscription

/** The plans summary page's name for the shared plans view model. */
typealias SubscriptionPlansViewModel = com.braredor.domain.viewmodel.SubscriptionPlansViewModel
