package com.braredor.util.delegate

import com.braredor.util.resettable.ResettableLazy
import com.braredor.util.resettable.ResettableManager

// Kept apart from ViewDelegates.kt: on the JVM these take the same parameters as the top-level
// resettableLazy and lazyView there.

/** manager.resettableLazy { } is resettableLazy(manager) { }. */
fun <T> ResettableManager.resettableLazy(init: () -> T): ResettableLazy<T> = ResettableLazy(this, init)
fun <T> ResettableManager.bind(init: () -> T): ResettableLazy<T> = ResettableLazy(this, init)
fun <T> ResettableManager.lazyView(init: () -> T): ResettableLazy<T> = ResettableLazy(this, init)
