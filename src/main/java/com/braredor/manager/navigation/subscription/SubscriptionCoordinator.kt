package com.braredor.manager.navigation.subscription

/** The settle page's name for the subscription coordinator. */
typealias SubscriptionCoordinator = com.braredor.manager.navigation.coordinator.SubscriptionCoordinator
