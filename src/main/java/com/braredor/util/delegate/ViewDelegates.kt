package com.braredor.util.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.braredor.util.resettable.ResettableLazy
import com.braredor.util.resettable.ResettableManager

/**
 * A manager of lazily looked-up views: resetAll() drops every cached value, and each is looked up
 * again on its next read. Owners reset it when their views are replaced.
 */
typealias ViewTracker = ResettableManager

fun newViewTracker(): ViewTracker = ResettableManager()
fun viewTracker(): ViewTracker = ResettableManager()
fun tracker(): ViewTracker = ResettableManager()
fun resettableManager(): ViewTracker = ResettableManager()

/** A `by` delegate that computes init on first read and again after each reset of manager. */
fun <T> resettableLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> viewDelegate(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> viewProperty(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> viewBinder(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> tracked(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> managedLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> lazyView(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
fun <T> bindView(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)

/**
 * The same delegates under the names that callers reach through ViewDelegates.
 */
object ViewDelegates {
    fun createTracker(): ViewTracker = ResettableManager()
    fun newTracker(): ViewTracker = ResettableManager()
    fun newManager(): ViewTracker = ResettableManager()
    fun lazyManager(): ViewTracker = ResettableManager()

    fun <T> bind(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> resettableLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> lazyView(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> lazyDelegate(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> resettable(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> create(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> bindView(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)
    fun <T> managedLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> = ResettableLazy(manager, init)

    /**
     * Computed on first read; dropped when the lifecycle is destroyed, so a later read computes it
     * again.
     */
    fun <T> lifecycleLazy(lifecycle: Lifecycle, init: () -> T): ResettableLazy<T> {
        val manager = ResettableManager()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                manager.resetAll()
            }
        })
        return ResettableLazy(manager, init)
    }
}
