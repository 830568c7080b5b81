/*
 * Looks up a UserSubscriptionManager in the Koin scope of the given component on every call,
 * passing the optional qualifier and parameters through to the lookup.
 */
package com.braredor.ui.subscription.post

import android.content.ComponentCallbacks
import com.braredor.kmm.client.user.UserSubscriptionManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectedSettleServiceLambda(private val callbacks: ComponentCallbacks,
private val qualifier: Qualifier?,
private val parameters: (() -> ParametersHolder)?) : () -> Any? {

    override fun invoke(): Any? {
        return callbacks.getKoinScope().get<UserSubscriptionManager>(qualifier, parameters)    }
}
