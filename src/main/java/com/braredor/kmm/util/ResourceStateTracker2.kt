/*
 * Tracks load status per page key, so a key is not started again while it loads, and halts forward
 * paging once a list reports no more items; tryStartLoading checks and marks a key, and the record
 * methods store the outcome.
 */
package com.braredor.kmm.util

import app.fetch.DataResource
import app.fetch.DataResource2
import app.model.InfoList
import com.braredor.kmm.data.config.ConfigMultiSource

class ResourceStateTracker2 {

    /**
     * Null before any record; a result that isn't an InfoList counts as true.
     */
    private var lastLoaded: Boolean? = null

    private val states = hashMapOf<String?, DataResource.Status>()

    fun tryStartLoading(offsetOrCursor: String?, reverse: Boolean): Boolean {
        // The null key ignores lastLoaded, so it can start whenever it isn't loading.
        val ready = if (offsetOrCursor == null) {
            states[offsetOrCursor] != DataResource.Status.LOADING
        } else {
            // After hasMore false, only reverse requests may start.
            if (!reverse && lastLoaded == false) {
                false
            } else {
                states[offsetOrCursor] != DataResource.Status.LOADING
            }
        }
        if (ready) {
            // Marked here, so a repeat call fails until a record replaces the status.
            states[offsetOrCursor] = DataResource.Status.LOADING
        }
        return ready
    }

    fun recordResource(resource: DataResource) {
        // The key is the page id as text, matching offsetOrCursor.
        states[resource.pageId?.toString()] = resource.status
        lastLoaded = (resource.data as? InfoList)?.hasMore ?: true
    }

    fun recordConfigResource(resource: DataResource2) {
        val ds =  (resource.request as ConfigMultiSource)
        states[ds.pagination?.afterId] = resource.status
        lastLoaded = (resource.data as? InfoList)?.hasMore ?: true
    }
}
