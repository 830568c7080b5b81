package com.braredor.data.model

/**
 * The actions the community actions dialog offers on a user, each as its current state:
 * favorite "add" / "remove" / "suggested", elderel (godchild) "add" / "pending", pelsavex
 * (godparent request) "ask" / "sent". A null action is not offered.
 */
data class ActionArgs(val favorite: String?, val pelsavex: String?, val elderel: String?) {
    fun favoriteAction() = favorite
    fun pelsavexAction() = pelsavex
    fun elderelAction() = elderel
}
