/*
 * Creates ViewModels for a ViewModelProvider by looking up a provider for the requested class in
 * an injected map of classes to providers, then asking that provider for an instance.
 */
package app.di20

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class FeatureViewModelFactory(private val creators: Map<Class<*>, Provider<*>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // First tries an exact key match for the requested class.
        var resolvedCreator = creators[modelClass]

        // No exact match: fall back to a creator registered for a subclass of the requested class
        if (resolvedCreator == null) {
            for ((key, creator) in creators) {
                // With a request for a base ViewModel class and a map holding only a subclass key,
                // that subclass's provider is used; if several keys qualify, map iteration order
                // decides which one wins.
                if (modelClass.isAssignableFrom(key)) {
                    resolvedCreator = creator
                    break
                }
            }
        }

        if (resolvedCreator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        return try {
            @Suppress("UNCHECKED_CAST")
            resolvedCreator.get() as T
        } catch (e: Exception) {
            // Any failure inside the provider reaches the caller wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
