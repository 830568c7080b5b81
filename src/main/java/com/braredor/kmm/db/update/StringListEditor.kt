/*
 * Edits InfoList rows whose dataIds field holds an ordered CSV of ids. insertBeforeMatch and
 * addEntry each add one id and raise totalCount by one, while mergeEntries folds an incoming page
 * into the stored list. Each reads the row with findById, splits dataIds with CsvUtils, rebuilds
 * the list in memory, joins it without blanks and writes it back with update. Only mergeEntries
 * inserts, and only when no row exists.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.util.CsvUtils
import common.Identifiable
import app.dao.DaoProvider
import app.model.InfoList
import pagination.Pagination

fun DaoProvider.insertBeforeMatch(
    id: String?,
    value: String?,
    predicate: (String, String) -> Boolean,
) {
    id ?: return
    value ?: return

    // No stored row means no write, and a null totalCount counts as 0, so the new count is at
    // least 1.
    val infoSittingsDb = infoListDao.findById(id) ?: return
    val totalCount = (infoSittingsDb.totalCount ?: 0) + 1

    val listV: MutableList<String> = (infoSittingsDb.dataIds?.let { CsvUtils.splitToStringList(it) } ?: mutableListOf())
        .filter { it.isNotBlank() }
        .toMutableList()

    // find position in list
    val topItem = listV.firstOrNull { predicate.invoke(it, value) }
    // The value goes before the first entry the predicate accepts, or at the end if none does.
    // Example: [a, c], value b, predicate e > v gives [a, b, c].
    topItem?.let { listV.add(listV.indexOf(it), value) } ?: listV.add(value)

    val dataIdsCsv = CsvUtils.join(listV.filter { it.isNotBlank() })

    // Example: stored totalCount 5 with 2 ids becomes 6 with 3 ids, so hasMore is true.
    val hasMore = listV.size < totalCount

    infoListDao.update(
        infoSittingsDb.copy(
            totalCount = totalCount,
            hasMore = hasMore,
            dataIds = dataIdsCsv,
        ),
    )
}

fun DaoProvider.addEntry(
    id: String?,
    value: String?,
    prepend: Boolean,
) {
    id ?: return
    value ?: return

    val infoSittingsDb = infoListDao.findById(id) ?: return
    val totalCount = (infoSittingsDb.totalCount ?: 0) + 1

    var list: List<String> = infoSittingsDb.dataIds?.let { CsvUtils.splitToStringList(it) }
        ?.toMutableList() ?: mutableListOf()

    list = if (prepend) {
        listOf(value).plus(list)
    } else {
        list.plus(listOf(value))
    }

    val dataIdsCsv = CsvUtils.join(
        list
            .filter { it.isNotBlank() },
    )
    // This size counts blank entries that the join above drops, and a duplicate value is kept.
    val hasMore = list.size < totalCount
    infoListDao.update(
        infoSittingsDb.copy(
            totalCount = totalCount,
            hasMore = hasMore,
            dataIds = dataIdsCsv,
        ),
    )
}

fun DaoProvider.mergeEntries(
    infoList: InfoList?,
    pagination: Pagination? = null,
    updater: ((Identifiable) -> Unit),
) {
    infoList ?: return

    val csvId = infoList.id

    infoList.data?.forEach { entry ->
        updater.invoke(entry as Identifiable)
    }

    val infoListDb = infoListDao.findById(csvId)

    if (infoListDb == null) {
        infoListDao.insert(infoList)
    } else {
        val existing: MutableList<String> = infoListDb.dataIds?.let { CsvUtils.splitToStringList(it) }
            ?.let { CsvUtils.copyToArrayList(it) } ?: mutableListOf()
        // afterIdx is -1 when pagination or afterId is null or afterId is not stored, and then
        // before is empty and after holds every stored id.
        val afterIdx = pagination?.afterId?.let(existing::indexOf) ?: -1
        val before = if (afterIdx != -1) existing.subList(0, afterIdx + 1) else emptyList()
        val after = if (afterIdx != -1) existing.subList(afterIdx + 1, existing.size) else existing
        val new = infoList.dataIds?.let { CsvUtils.splitToStringList(it) } ?: mutableListOf()
        // stored ids up to the anchor, then the new ids, then the remaining stored ids not yet present
        val mergeList = mutableListOf<String>().also {
            it.addAll(before)
            it.addAll(new)
            // Example: stored [a, b, c, d], afterId b, new [x, c] gives [a, b, x, c, d].
            it.addAll(after.filter { entry -> entry !in it })
        }
        val mergeListFiltered = mergeList.filter { it.isNotBlank() }
        val totalCount = minOf(mergeListFiltered.size, infoList.totalCount ?: infoList.data?.count() ?: 0)

        // With no afterId and no count, the list is trimmed to totalCount and the incoming
        // totalCount is stored. Example: stored [a, b, c], new [d, a], total 3 gives [d, a, b].
        val resetHeader = (pagination?.afterId == null) && (pagination?.count == null)

        val newDataIds = CsvUtils.join(
            (
                if (resetHeader) {
                    mergeListFiltered.subList(0, totalCount)
                } else {
                    mergeListFiltered
                }
            ).toList()
        )

        infoListDao.update(
        infoList.copy(
            totalCount = if (resetHeader) {
                infoList.totalCount
            } else {
                infoListDb.totalCount
            },
            dataIds = newDataIds,
        ),
        )
    }
}
