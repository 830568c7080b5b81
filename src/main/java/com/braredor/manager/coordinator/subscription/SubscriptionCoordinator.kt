package com.braredor.manager.coordinator.subscription

/** The info screen's name for the subscription coordinator. */
typealias SubscriptionCoordinator = com.braredor.manager.navigation.coordinator.SubscriptionCoordinator
