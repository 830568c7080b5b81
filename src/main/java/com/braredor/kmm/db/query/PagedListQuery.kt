package com.braredor.kmm.db.query

import com.braredor.kmm.util.CsvUtils
import app.dao.DaoProvider
import entity.Identifiable
import app.model.InfoList
import paging.Pagination
import kotlin.math.min

fun DaoProvider.pageOf(
    id: String?,
    limit: Int?, pagination: Pagination? = null,
    transform: ((String?) -> Identifiable?)?
): InfoList? {
    if (id == null) return null
    val info = infoListDao.findById(id) ?: return null


    val ids = info.dataIds?.let {
        CsvUtils.splitToStringList(it)
    } ?: mutableListOf<String>()

    // An offset wins; otherwise start follows afterId, and a missing or unknown afterId gives
    // start 0.
    val start = pagination?.offset ?: (ids.indexOf(pagination?.afterId) + 1)
    // Size is count, else limit, else all ids: 10 ids, start 4, count 4 gives 4 until 8.
    val end = min(
        start + (pagination?.count ?: limit ?: ids.size),
        ids.size
    )
    val afterCursor = end < (info.totalCount ?: 0)


    val list = (start until end).map { ids.getOrNull(it) }
    val items = list.mapNotNull { transform?.invoke(it) }


    return InfoList(
        id = info.id,
        totalCount = info.totalCount,
        activeTotalCount = info.activeTotalCount,

        hasMore = afterCursor,

        data = items,
        dataIds = info.dataIds,
        dataOrderedIds = info.dataOrderedIds,
    )
}

/**
 * The form the repository getters call: the page of list [id] through [daoProvider], each id
 * resolved to its item by [transform].
 */
object PagedListQuery {
    fun <T : Identifiable> pageOf(
        daoProvider: DaoProvider,
        id: String?,
        limit: Int?,
        pagination: Pagination? = null,
        transform: (String?) -> T?
    ): InfoList? = daoProvider.pageOf(id, limit, pagination, transform)

    /** The whole stored list [id] (no limit), each id resolved by [mapper] when one is given. */
    fun findInfoList(
        daoProvider: DaoProvider,
        id: String?,
        sort: Pagination?,
        mapper: ((String?) -> Identifiable?)?
    ): InfoList? = daoProvider.pageOf(id, null, sort, mapper)

    /** findInfoList under the name and argument names the picture delete updater passes. */
    fun pageOfDefaults(
        daoProvider: DaoProvider,
        id: String?,
        request: Pagination?,
        transform: ((String?) -> Identifiable?)?
    ): InfoList? = findInfoList(daoProvider, id, request, transform)

    /** The same read under the argument names the picture getters pass, the list id as they hold it. */
    fun <T : Identifiable> pageOf(
        daoProvider: DaoProvider,
        pageId: Any?,
        limit: Int?,
        paging: Pagination?,
        transform: (String?) -> T?
    ): InfoList? = daoProvider.pageOf(pageId?.toString(), limit, paging, transform)
}
