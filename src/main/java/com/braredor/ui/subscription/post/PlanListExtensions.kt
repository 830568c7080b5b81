package com.braredor.ui.subscription.post

/** The plans page reads emptiness as a property. */
val <T> List<T>.isEmpty: Boolean get() = isEmpty()
