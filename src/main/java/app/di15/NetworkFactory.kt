/*
 * Supplies NetworkItemFactory as a ResourceNetworkItemFactory.
 */
package app.di15

import android.content.Context
import com.braredor.kmm.feature.community.home.item.network.NetworkItemFactory
import com.braredor.kmm.feature.community.home.item.network.ResourceNetworkItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkFactory : (Scope, ParametersHolder) -> NetworkItemFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkItemFactory {
        // Only the Context is taken from the scope, and a new instance is built on each lookup
        // because the binding is registered as a factory.
        return ResourceNetworkItemFactory(scope.get(Context::class, null, null))
    }
}
