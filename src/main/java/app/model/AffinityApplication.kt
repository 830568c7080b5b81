/*
 * Keeps an application's nullable distance to start, identified by its id string.
 */
package app.model

import ja.Identifiable

data class AffinityApplication(val id: String, val distanceToStart: Int?) : Identifiable {
    override val identifier: String = id
}
