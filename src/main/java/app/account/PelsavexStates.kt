package app.account

import app.model.CommunityAction

/**
 * The pelsavex (godparent) state of a user's community actions: "ask" when the user can be asked,
 * "pending" while the request waits, "pelsavex" once accepted; no action is Null.
 */
object PelsavexStates {
    fun from(action: CommunityAction): PelsavexState? = when (action.pelsavex) {
        null -> PelsavexState.Null
        "ask" -> PelsavexState.Ask
        "pending" -> PelsavexState.Pending
        "pelsavex" -> PelsavexState.Pelsavex
        else -> null
    }
}
