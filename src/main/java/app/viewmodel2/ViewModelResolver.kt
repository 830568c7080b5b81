/*
 * Returns the ViewModel of the given class held in a ViewModelStore, creating it through Koin in
 * the given scope when the store has none under the chosen key.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object ViewModelResolver {
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(vmClass: KClass<T>, viewModelStore: ViewModelStore, key: String? = null, extras: androidx.lifecycle.viewmodel.CreationExtras, qualifier: org.koin.core.qualifier.Qualifier? = null, scope: Scope, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null): T {
        val jClass = vmClass.java
        val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
        val provider = ViewModelProvider(viewModelStore, factory, extras)
        // The qualifier's value takes precedence over the explicit key
        return when {
            qualifier != null -> {
                provider.get(qualifier.value, jClass)
            }
            // Without a qualifier, an explicit key selects the store entry; otherwise the
            // provider's default key for the class is used. Calls with different keys therefore
            // get separate instances.
            key != null -> {
                provider.get(key, jClass)
            }
            else -> {
                provider.get(jClass)
            }
        }
    }
}
