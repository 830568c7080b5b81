package com.braredor.kmm.util

import app.fetch.DataResource
import app.fetch.DataResource.Status

/**
 * Keeps the last known status for each id, with null allowed as a key, so loading starts only for
 * ids not already loading.
 */
internal class ResourceStateTracker {

    private val states: MutableMap<Int?, Status> = HashMap()

    fun tryStartLoading(id: Int?): Boolean {
        val state = states[id]

        // True for an unknown id or any status other than LOADING. It stays false until
        // updateState stores a new status.
        val hasChanged = state != Status.LOADING
        if (hasChanged) {
            states[id] = Status.LOADING
        }
        return hasChanged
    }

    fun updateState(resource: DataResource, id: Int?) {
        states[id] = resource.status
    }
}
