/*
 * Builds the CommunityNetworkFactory binding by wrapping the Context from the same Koin scope in a
 * CommunityHomeItemHeaderStrings; the passed parameters are not read.
 */
package app.di15

import android.content.Context
import app.community2.CommunityNetworkFactory
import app.community2.CommunityHomeItemHeaderStrings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextFactory : (Scope, ParametersHolder) -> CommunityNetworkFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityNetworkFactory {
        return CommunityHomeItemHeaderStrings(scope.get(Context::class, null, null))
    }
}
