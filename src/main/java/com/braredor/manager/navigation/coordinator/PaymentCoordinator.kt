package com.braredor.manager.navigation.coordinator

/** The legacy payment page's name of the payment screens' navigation. */
typealias PaymentCoordinator = app.navigation.PaymentCoordinator
