/*
 * Keeps another user's nullable counts of friends in common and distance, identified by id.
 */
package app.model

import ja.Identifiable

data class AffinityUser(val id: String, val friendsInCommon: Int?, val distanceToUser: Int?) : Identifiable {
    override val identifier: String = id
}
