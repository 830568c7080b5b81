package com.braredor.util.resettable

/**
 * Usable as a delegate through `by`, tied to the given manager.
 */
fun<T> createResettableLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> =
        ResettableLazy(manager, init)

fun createResettableManager() = ResettableManager()
