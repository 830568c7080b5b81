/*
 * Supplies Koin the app.wording7 WordingProvider as an AndroidWordingProvider built on one value
 * resolved from the scope.
 */
package brivilio

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.wording7.AndroidWordingProvider
import app.wording7.WordingProvider

object BriviLioFactory
{
    fun createService(scope: Scope, params: ParametersHolder): WordingProvider
    {
        return AndroidWordingProvider(
            scope.get()
        )
    }
}
