/*
 * Collects view model initializers by class and turns them into a factory. Registration order is
 * kept, which matters because the factory lets a later initializer for the same class win.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : Any> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(
            ViewModelInitializer(clazz.java, initializer)
        )
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(
            *initializers.toTypedArray()
        )
    }
}
