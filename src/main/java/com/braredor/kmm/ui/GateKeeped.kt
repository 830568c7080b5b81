package com.braredor.kmm.ui

/**
 * A typed value with whether a user interaction produced it (the typed form of [GateKeeper]).
 */
data class GateKeeped<out T>(
    val isUserInteraction: Boolean,
    val value: T
) {
    /** True when the change came from the user, so it passes the gate. */
    val isOpen: Boolean get() = isUserInteraction
}
