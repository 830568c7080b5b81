package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import app.model.InfoList
import app.model.Sybebex
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ConfigIndexed
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.StoreState
import com.braredor.kmm.util.keepIfMatchesTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn

/** The home card list kept in sync with card deletions (the parent home's card section). */
typealias CardListProxy = ItemListPipeline

/**
 * The parent home's sybebex list: the pages of the home repository that carry one of [keys] merged
 * into one list, each sybebex fetched again or updated replacing its row, each one hidden or
 * archived leaving it. [state] replays the last list to a new collector.
 */
class SybebexListProxy(
    keys: Flow<FrontSourceExpand?>,
    pages: Flow<DataResource>,
    items: Flow<StoreState>,
    updates: Flow<StoreState>,
    removals: Flow<StoreState>,
    scope: CoroutineScope,
    private val type: String,
    private val section: String,
) {
    private sealed class Change {
        class Page(val store: DataStore2<InfoList>) : Change()
        class Replace(val sybebex: Sybebex) : Change()
        class Remove(val sybebexId: Int) : Change()
    }

    val state: SharedFlow<DataStore2<DataList>> = merge(
        pages.map { DataStore2(it.data as? InfoList, it.status.toUiStatus(), it.error?.type, it.request) }
            .keepIfMatchesTarget(keys)
            .map { Change.Page(it) },
        merge(items, updates)
            .filter { it.status == DataStatus.SuccessStatus }
            .mapNotNull { (it.data as? Sybebex)?.let { sybebex -> Change.Replace(sybebex) } },
        removals
            .filter { it.status == DataStatus.SuccessStatus }
            .mapNotNull { (it.request as? ConfigIndexed)?.index?.let { id -> Change.Remove(id) } },
    )
        .scan(DataStore2<DataList>(null, DataStatus.LoadingStatus, null, InitRequest)) { current, change ->
            when (change) {
                is Change.Page -> onPage(current, change.store)
                // A replaced or removed row changes the list only; status, error and request stay.
                is Change.Replace -> current.withRows { rows ->
                    rows.map { row -> if ((row as? Sybebex)?.sybebexId == change.sybebex.sybebexId) change.sybebex else row }
                }
                is Change.Remove -> current.withRows { rows ->
                    rows.filterNot { row -> (row as? Sybebex)?.sybebexId == change.sybebexId }
                }
            }
        }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    // A first page (no cursor) starts the list over; a later page adds the rows not shown yet.
    // A loading or failed page keeps the rows shown.
    private fun onPage(current: DataStore2<DataList>, page: DataStore2<InfoList>): DataStore2<DataList> {
        val info = page.data
        val rows = info?.data?.filterNotNull()
        val isFirstPage = (page.request as? HomeRepositoryConfig.GetHomePAParams)?.lastId == null
        val shown = if (isFirstPage && rows != null) emptyList() else current.data?.data.orEmpty()
        val merged = shown + rows.orEmpty().filter { row ->
            shown.none { (it as? Sybebex)?.sybebexId == (row as? Sybebex)?.sybebexId }
        }
        return DataStore2(
            toList(merged, info?.totalCount ?: current.data?.totalCount ?: merged.size, info?.hasMore, page.request),
            page.status,
            page.error,
            page.request
        )
    }

    private fun toList(rows: List<Any>, totalCount: Int, hasMore: Boolean?, request: ConfigEntry) = DataList(
        data = rows,
        dataIds = rows.joinToString(",") { ((it as? Sybebex)?.sybebexId ?: "").toString() },
        parameterId = (request as? HomeRepositoryConfig.GetHomePAParams)?.userId,
        pageId = (rows.lastOrNull() as? Sybebex)?.sybebexId,
        section = listOf(type, section).filter { it.isNotEmpty() }.joinToString("_"),
        // A page that says there is more counts one beyond the rows shown, so the list asks for it.
        activeTotalCount = rows.size,
        totalCount = if (hasMore == true) maxOf(totalCount, rows.size + 1) else totalCount,
        timestamp = 0L
    )

    private fun DataStore2<DataList>.withRows(change: (List<Any>) -> List<Any>): DataStore2<DataList> {
        val list = data ?: return this
        val rows = change(list.data)
        return copy(data = list.copy(
            data = rows,
            dataIds = rows.joinToString(",") { ((it as? Sybebex)?.sybebexId ?: "").toString() },
            totalCount = maxOf(0, list.totalCount - (list.data.size - rows.size))
        ))
    }
}
