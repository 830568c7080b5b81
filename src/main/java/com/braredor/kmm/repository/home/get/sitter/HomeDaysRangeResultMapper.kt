/*
 * Wraps the day list from a days-range request into a DataResource, copying status and error and
 * tagging it with the request, the front expand setting and a page id.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.fetch.DataResource
import app.model.SybebexDay
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder

class HomeDaysRangeResultMapper(
    private val params: HomeRepositoryConfig.GetHomeBSDays2Params,
    private val timestamp: Long
): ResultBuilder {

    /**
     * A top request gets a null pageId; any other request is keyed by the epoch day of lastDay, so
     * a lastDay of 1970-01-11 gives pageId 10.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        // Through type erasure only the List itself is checked here, so a wrong element type fails
        // later, where an element is read.
        val data = result.data as List<SybebexDay>?
        return DataResource(
            status = result.status,
            data = data,
            error = result.error,
            expand = params.expand.front,
            pageId = if (params.topRequest) null else params.lastDay.position,
            parameter = null,
            timestamp = timestamp,
            request = params
        )
    }
}

/** The day's place on the calendar (days since 1970-01-01): the page id of the page that ends on it. */
private val kotlinx.datetime.LocalDate.position: Int get() = toEpochDays()
