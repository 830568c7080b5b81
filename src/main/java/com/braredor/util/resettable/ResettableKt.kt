/*
 * Both forms of createResettableLazy build the same ResettableLazy bound to the given manager;
 * createResettableManager returns a new, empty manager.
 */
package com.braredor.util.resettable

fun<T> createResettableLazy(manager: ResettableManager, init: () -> T): ResettableLazy<T> =
        ResettableLazy(manager, init)

/**
 * Receiver form of [createResettableLazy]: `manager.createResettableLazy { ... }`.
 */
@JvmName("createResettableLazyOn")
fun <T> ResettableManager.createResettableLazy(init: () -> T): ResettableLazy<T> =
        ResettableLazy(this, init)

fun createResettableManager() = ResettableManager()
