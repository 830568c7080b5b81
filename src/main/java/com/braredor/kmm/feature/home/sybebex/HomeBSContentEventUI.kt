/*
 * Holds the three event flows of the home bottom-sheet content and gives the holder value
 * equality, hashing and text built from those flows.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.Flow

class HomeBSContentEventUI(
    val refreshEventUI: Flow<*>,
    val errorEventUI: Flow<*>,
    val roadEventUI: Flow<Any>
) {
    /**
     * Each flow is compared with its own equals, so two holders are equal only when all three
     * pairs of flows are equal in that sense.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is HomeBSContentEventUI) return false
        if(refreshEventUI != other.refreshEventUI) return false
        if(errorEventUI != other.errorEventUI) return false
        if(roadEventUI != other.roadEventUI) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds in the three flow hashes in the same order equals checks them, for
        // example hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        var result = refreshEventUI.hashCode()
        result = 31 * result + errorEventUI.hashCode()
        result = 31 * result + roadEventUI.hashCode()
        return result
    }

    override fun toString(): String = "FennozoHomeBSContentEventUI(refreshEventUI=$refreshEventUI, errorEventUI=$errorEventUI, roadEventUI=$roadEventUI)"
}
