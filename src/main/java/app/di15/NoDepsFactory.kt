/*
 * Supplies CommunityPreferencesStore as a new SimpleFeatureImpl on each lookup, using neither the
 * scope nor the passed parameters.
 */
package app.di15

import community2.CommunityPreferencesStore
import community2.SimpleFeatureImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoDepsFactory : (Scope, ParametersHolder) -> CommunityPreferencesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityPreferencesStore {
        return SimpleFeatureImpl()
    }
}
