/*
 * Refetches a user each time a payment intent succeeds. startSync merges the intents and updates
 * flows, passes them through adaptSixth, resolves each resource's data to a payment intent status,
 * and on every success calls fetchId with the user id and the phone verify expand. The chain runs
 * on the converted dispatcher and is launched in the view model's scope, so it stays active until
 * that scope ends.
 */
package com.braredor.kmm.feature.details.user

import app.account.PaymentIntentType
import app.account.PaymentIntentType.PaymentIntentFail
import app.account.PaymentIntentType.PaymentIntentPay
import app.account.PaymentIntentType.PaymentIntentSuccess
import app.account.resolveStatus
import app.fetch.DataResource
import app.model.PaymentIntent
import app.payment.repository.PaymentIntentRepository
import user.UserRepository
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.util.adaptSixth
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import viewmodel.ScopedViewModel

abstract class UserSyncFeature : ScopedViewModel() {

    abstract val source: PaymentIntentRepository
    abstract val useCase: UserRepository

    fun startSync(userIdHolder: UserIdHolder) {
        merge(source.intents, source.updates)
            .adaptSixth()
            .mapNotNull { it.resolveState() }
            .filter {
                // Only success leads to a fetch; fail and pay are dropped.
                when (it) {
                    PaymentIntentSuccess -> true
                    PaymentIntentFail, PaymentIntentPay -> false
                }
            }
            .onEach {
                useCase.fetchId(
                    UserRepositoryConfig.GetUserIdParam(userIdHolder.userId, UserRepositoryConfig.phoneVerifyExpand)
                )
            }
            .flowOn(Dispatchers.asDispatcher())
            .launchIn(scope)
    }

    interface UserIdHolder {
        val userId: Int
    }

    // The form the user details screen calls.
    interface Input : UserIdHolder

    /**
     * Each call launches a further collection, so binding twice fetches twice per success.
     */
    fun bind(input: Input) = startSync(input)

    /**
     * A resource with null data gives null here, and mapNotNull drops it.
     */
    private fun DataResource.resolveState(): PaymentIntentType? {
        return (this.data as PaymentIntent?)?.resolveStatus()
    }
}
