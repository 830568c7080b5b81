package com.braredor.kmm.usecase

import app.fetch.DataResource
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class AbstractResourceCache {

    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    /**
     * Both the integer and the entry value must match for two calls to share an entry.
     */
    private val stateCache = HashMap<Pair<Int, Any?>, DataResource.Status>()

    // Returns null when there is no key or the entry is already loading.
    protected fun markLoading(params: ConfigEntry, integer: Int?): Unit? {
        return integer
            ?.let { Pair(it, params.value) }
            ?.let {
                if (stateCache[it] == DataResource.Status.LOADING) {
                    return null
                }
                // This assignment makes the chain yield Unit, so a non-null result means this call
                // set LOADING.
                stateCache[it] = DataResource.Status.LOADING
            }
    }

    protected fun cacheResource(resource: DataResource) {
        // A non-Int parameter becomes 0, so only markLoading calls made with 0 share its entry.
        val keyInt = (resource.parameter as? Int) ?: 0
        val valueString = resource.request.value
        stateCache[Pair(keyInt, valueString)] = resource.status
    }

    protected fun handleEvent(resource: DataResource) = cacheResource(resource)

    protected fun handleBadgeResource(resource: DataResource) = cacheResource(resource)

    protected fun handle(resource: DataResource) = cacheResource(resource)

    /** cacheResource and markLoading, under the names the sybebex info use case calls. */
    protected fun setValue(resource: DataResource) = cacheResource(resource)

    protected fun startLoading(params: ConfigEntry, integer: Int?): Unit? = markLoading(params, integer)

    /** markLoading, under the name the application intent use case calls. */
    protected fun onBeforeLoading(params: ConfigEntry, integer: Int?): Unit? = markLoading(params, integer)

}
