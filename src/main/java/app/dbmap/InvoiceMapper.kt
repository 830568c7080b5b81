/*
 * Converts InfoList to and from InfoListDB. The counts, hasMore and both id lists are stored but
 * the data list is not, so toModel always returns data as null; dataOrderedIds is kept apart from
 * dataIds.
 */
package app.dbmap

import app.model.InfoList
import com.braredor.kmm.db.InfoListDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultInfoListAdapter() = infoListDBAdapter()

fun InfoListDB.toModel(): InfoList = InfoList(
    id = id,
    totalCount = totalCount,
    activeTotalCount = activeTotalCount,
    hasMore = hasMore,
    data = null,
    dataIds = dataIds,
    dataOrderedIds = dataOrderedIds,
)
fun InfoList.toEntity(): InfoListDB = InfoListDB(
    id = id,
    totalCount = totalCount,
    activeTotalCount = activeTotalCount,
    hasMore = hasMore,
    dataIds = dataIds,
    dataOrderedIds = dataOrderedIds,
)
