/*
 * Keeps a PaymentIntentRepository and a UserRepository given at construction and returns those
 * same instances from the two provide functions and from the inherited source and useCase
 * properties.
 */
package com.braredor.feature.details.user

import com.braredor.kmm.feature.details.user.UserSyncFeature
import app.payment.repository.PaymentIntentRepository
import user.UserRepository

class PaymentAndUserRepositoryHolder(
    private val paymentIntentRepository: PaymentIntentRepository,
    private val userRepository: UserRepository,
) : UserSyncFeature() {
    fun providePaymentIntentRepository(): PaymentIntentRepository = paymentIntentRepository
    fun provideUserRepository(): UserRepository = userRepository

    override val source: PaymentIntentRepository get() = paymentIntentRepository
    override val useCase: UserRepository get() = userRepository
}
