/*
 * Base for list use cases that keeps, per request key, a last request timestamp and a
 * ResourceStateTracker2, plus a scope for subclasses' shared flows. Only updateTimestamp creates
 * the tracker for a key, so it must run before trackResource, which ignores unknown keys.
 * isUpToDate compares a resource's timestamp with the stored one.
 */
package com.braredor.kmm.usecase.list

import app.fetch.DataResource
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.util.ResourceStateTracker2 as ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.braredor.kmm.data.config.ConfigMultiSource as ContactParams
import app.time.ClockProvider

abstract class ListRequestUseCase {

    protected val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Last request time per key; isUpToDate treats a missing key as 0, so any timestamped resource
     * passes before the first request.
     */
    private val timestamps = hashMapOf<Pair<Any?, Any?>, Long>()
    private val trackers = hashMapOf<Pair<Any?, Any?>, ResourceStateTracker>()

    // Requests are keyed by their list identifier and their value.
    private fun requestKey(
        request: ConfigEntry
    ): Pair<Any?, Any?> {
        val key = request as? ContactParams ?: throw InvalidInfoListRequestException(request)
        return key.path to request.value
    }

    protected fun isUpToDate(resource: DataResource): Boolean {
        val key = requestKey(resource.request)
        // A resource with no timestamp is never up to date; for example, a timestamp of 500
        // against a stored 1000 gives false, and 1000 gives true.
        return (resource.timestamp ?: return false) >= (timestamps[key] ?: 0L)
    }

    protected fun requestTimestamp(
        request: ConfigEntry,
        timestamp: Int?
    ): Long? = updateTimestamp(request, timestamp?.toString())

    protected fun updateTimestamp(
        request: ConfigEntry,
        timestamp: String?
    ): Long? {
        val key = requestKey(request)
        val tracker = trackers.getOrElse(key) {
            ResourceStateTracker()
        }
        trackers[key] = tracker

        // If the tracker refuses to start loading, this returns null and leaves the stored
        // timestamp unchanged.
        tracker
            .takeIf { _ -> tracker.tryStartLoading(timestamp, false) }
            ?: return null

        // A null timestamp stores and returns the current clock time in epoch milliseconds; a
        // non-null one returns the stored value, storing 0 for a new key.
        return if (timestamp == null) {
            ClockProvider.System.now().toEpochMilliseconds()
        } else {
            timestamps[key] ?: 0L
        }.also {
            timestamps[key] = it
        }
    }

    /** isUpToDate and trackResource, under the names the history list use cases use. */
    protected fun matchesFilter(resource: DataResource): Boolean = isUpToDate(resource)
    protected fun acceptsResponse(resource: DataResource): Boolean = isUpToDate(resource)
    protected fun handle(resource: DataResource) = trackResource(resource)
    protected fun handleResponse(resource: DataResource) = trackResource(resource)

    /** isUpToDate, under the name the pelsavex state filter uses. */
    protected fun isTrackedRequest(resource: DataResource): Boolean = isUpToDate(resource)

    /** trackResource, under the name the pelsavex state tracking uses. */
    protected fun onResource(resource: DataResource) = trackResource(resource)

    protected fun trackResource(resource: DataResource) {
        val key = requestKey(resource.request)
        trackers[key]?.recordResource(resource)
    }
}
