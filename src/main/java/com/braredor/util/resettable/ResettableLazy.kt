/*
 * Works as a property delegate whose value is computed on first read. The instance registers with
 * its manager at that moment, and reset swaps in a fresh uncomputed lazy, so the next read runs
 * init and registers again.
 */
package com.braredor.util.resettable

import kotlin.jvm.Volatile
import kotlin.reflect.KProperty

class ResettableLazy<T>(
        val manager: ResettableManager,
        val init: () -> T,
) : Resettable {
    @Volatile
    private var lazy: Lazy<T> = createLazy()

    private fun createLazy(): Lazy<T> =
            lazy {
                // Registering inside the initializer means only computed values are tracked.
                manager.register(this)
                init()
            }

    override fun reset() {
        lazy = createLazy()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>) = lazy.value
}
