/*
 * Builds the CloseHeaderFactory that Koin hands out, as an AppTitleProvider made from one value
 * resolved from the scope.
 */
package providers.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.wording6.AppTitleProvider
import app.wording6.CloseHeaderFactory

object ProvidersModuleFactoryTwo
{
    fun createService(scope: Scope, params: ParametersHolder): CloseHeaderFactory
    {
        return AppTitleProvider(
            scope.get()
        )
    }
}
