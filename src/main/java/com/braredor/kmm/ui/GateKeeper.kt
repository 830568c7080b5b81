package com.braredor.kmm.ui

/**
 * Pairs a value with whether a user interaction produced it.
 */
data class GateKeeper(
    val isUserInteraction: Boolean,
    val value: Any?
) {
    /** True when the change came from the user, so it passes the gate. */
    val isOpen: Boolean get() = isUserInteraction
}
