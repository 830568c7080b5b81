/*
 * Turns paged repository results into UI state stores and applies add, update and remove deltas to
 * item lists, all as extensions on coroutine Flows. The runningFold mergers keep running state
 * between emissions: either one DataStore2 whose DataList grows page by page, or a list of
 * (Pagination, store) pairs with one entry per page. The merged items start over whenever an
 * emission has a strictly newer timestamp, or a request, section or parameter that differs from
 * the state. The delta functions combine a base list flow with flows of KeyAction-tagged items and
 * rebuild the whole list on every emission of either side. The rest are small mappers, filters and
 * timing helpers over the same store types.
 */
package com.braredor.kmm.util

import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ConfigMultiSource
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import app.errors.ErrorType
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import app.fetch.DataResource2
import identity.Identifiable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.take
import app.model.InfoList
import paging.Pagination

/**
 * Keeps the previous items of the same request unless the incoming page is newer,
 * drops the previous items that come again and appends the incoming ones.
 */
fun <T> Flow<DataStore2<DataList>>.mergeIntoState(
    max: Int? = null,
    identifier: (T) -> Any?
): Flow<DataStore2<DataList>> =
    runningFold(DataStore2<DataList>(null, DataStatus.LoadingStatus, null, InitRequest)) { acc, next ->
        val isNewer = (next.data?.timestamp ?: 0L) > (acc.data?.timestamp ?: 0L)
        // A strictly newer timestamp or a different request discards the previous items; an equal
        // or older one of the same request merges.
        // For example, acc at 100 and next at 100 keeps the old items, while next at 101 starts
        // fresh. A missing timestamp counts as 0.
        val existingCapacity = if (!isNewer && next.request.value == acc.request.value) acc.data?.data else null

        // A next with no data counts as an empty page, so the result then holds only the kept
        // previous items.
        val incoming = next.data?.data ?: emptyList()

        // Previous items whose identifier appears in the incoming page are dropped, so the
        // incoming copy wins; each check scans the whole incoming list.
        val kept = existingCapacity?.filter { a -> incoming.none { b -> identifier(a as T) == identifier(b as T) } }
        // listOfNotNull drops a null kept list, so after a reset the result is just the incoming
        // page. Old items come first: old [A,B,C] and incoming [B,D] give [A,C,B,D], so a re-sent
        // item moves to the end.
        val merged = listOfNotNull(kept, incoming).flatten()
        // take keeps the first max entries, so the newest items are the ones cut: with max 3 the
        // example above becomes [A,C,B].
        val updatedSample = if (max != null) merged.take(max) else merged

        // Every field except the items comes from next alone, with missing counts and timestamp
        // set to 0.
        val newList = DataList(
            updatedSample,
            dataIds = next.data?.dataIds,
            parameterId = next.data?.parameterId,
            pageId = next.data?.pageId,
            section = next.data?.section,
            activeTotalCount = next.data?.activeTotalCount ?: 0,
            totalCount = next.data?.totalCount ?: 0,
            timestamp = next.data?.timestamp ?: 0L
        )
        DataStore2(newList, next.status, next.error, next.request)
    }

/**
 * combine emits again whenever either flow emits. A store passes only while the target is non-null
 * and its request value contains the target; anything else becomes null and is filtered out.
 */
fun <T> Flow<DataStore2<T>?>.keepIfMatchesTarget(targetExpand: Flow<FrontSourceExpand?>): Flow<DataStore2<T>> =
    combine(targetExpand) { d, t ->
        d.takeIf { t != null && d?.request?.value?.contains(t) == true }
    }.filterNotNull()

/** The same filter for stores whose data type the flow no longer carries. */
@JvmName("keepIfMatchesTargetAny")
fun Flow<DataStore2<*>?>.keepIfMatchesTarget(targetExpand: Flow<FrontSourceExpand?>): Flow<DataStore2<*>> =
    combine(targetExpand) { d, t ->
        d.takeIf { t != null && d?.request?.value?.contains(t) == true }
    }.filterNotNull()

/**
 * Works like mergeIntoState but builds the store from a raw DataResource and keeps the previous
 * items only when all four checks below agree.
 */
fun <T> Flow<DataResource>.mergeDistinctIds(
    max: Int? = null,
    identifier: (T) -> Any?
): Flow<DataStore2<DataList>> =
    runningFold(DataStore2<DataList>(null, DataStatus.LoadingStatus, null, InitRequest)) { acc, msg ->
        val existingData = acc.data
        // A missing timestamp counts as 0 on both sides: msg at 0 against a state at 50 is not
        // newer and can merge.
        val isNewer = (msg.timestamp ?: 0L) > (existingData?.timestamp ?: 0L)
        val parameterChanged = msg.parameter != existingData?.parameterId
        val sectionChanged = msg.section != existingData?.section
        // The first message is compared with InitRequest from the fold's seed, so it merges only
        // if its request value equals that one.
        val requestChanged = msg.request.value != acc.request.value
        val existingCapacity =
            if (!isNewer && !parameterChanged && !requestChanged && !sectionChanged) existingData?.data else null

        // A repository's page comes as an InfoList, whose data is the page's list.
        val page = (msg.data as? InfoList)?.data ?: msg.data as List<*>?
        val incoming = page?.filterNotNull() ?: emptyList()

        // Same replacement rule as mergeIntoState: the incoming copy of an identifier replaces the
        // old one.
        val kept = existingCapacity?.filter { a -> incoming.none { b -> identifier(a as T) == identifier(b as T) } }
        val merged = listOfNotNull(kept, incoming).flatten()
        val updatedSample = if (max != null) merged.take(max) else merged

        // dataIds lists the identifiers of this page only, comma-joined, so ids 7 and 9 give
        // "7,9". totalCount is the page's size, not the merged size, and activeTotalCount is
        // always 0.
        val newList = DataList(
            updatedSample,
            dataIds = page?.map { identifier(it as T) }?.joinToString(",") { it.toString() },
            parameterId = msg.parameter as? Int,
            pageId = msg.pageId,
            section = msg.section,
            activeTotalCount = 0,
            totalCount = page?.size ?: 0,
            timestamp = msg.timestamp ?: 0L
        )

        // toUiStatus turns the resource status into the DataStatus that UI stores hold.
        DataStore2(newList, msg.status.toUiStatus(), msg.error?.type, msg.request)
    }

/** mergeDistinctIds with no cap: the pages merged into one list, entries deduplicated by [identifier]. */
fun <T> Flow<DataResource>.distinctBy(identifier: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeDistinctIds(identifier = identifier)

/**
 * Keeps one (Pagination, store) pair per page rather than one merged list; the first pair stands
 * for the whole state when the reset checks run.
 */
fun <T> Flow<DataResource>.mergeDistinctByName(): Flow<List<Pair<Pagination?, DataStore2<DataList>>>> =
    runningFold(emptyList<Pair<Pagination?, DataStore2<DataList>>>()) { acc, msg ->
        val similarPrevious = acc.firstOrNull()?.second
        val isNewer = (msg.timestamp ?: 0L) > (similarPrevious?.data?.timestamp ?: 0L)
        val sectionChanged = msg.section != similarPrevious?.data?.section
        val requestChanged = msg.request.value != similarPrevious?.request?.value
        // When no reset applies, the whole previous list of pages is kept and the new page is
        // merged into it below.
        val existingCapacity = if (isNewer || requestChanged || sectionChanged) emptyList() else acc

        val newList = DataList(
            (msg.data as InfoList?)?.data?.filterNotNull() ?: emptyList(),
            dataIds = msg.data?.dataIds,
            parameterId = msg.parameter as? Int,
            pageId = msg.pageId,
            section = msg.section,
            activeTotalCount = msg.data?.activeTotalCount ?: 0,
            totalCount = msg.data?.totalCount ?: 0,
            timestamp = msg.timestamp ?: 0L
        )
        val data = DataStore2(newList, msg.status.toUiStatus(), msg.error?.type, msg.request)

        // Requires a ConfigMultiSource request; any other request type throws ClassCastException
        // here.
        val dataStore = (msg.request as ConfigMultiSource).pagination to data
        // Replace the entry of the same page, otherwise append it
        if (existingCapacity.any { it.first == dataStore.first }) {
            // Replacing in place keeps the page's position, so a reloaded page does not move to
            // the end.
            existingCapacity.map { if (it.first == dataStore.first) dataStore else it }
        } else {
            existingCapacity + dataStore
        }
    }

/**
 * Like mergeDistinctByName, but a parameter that differs from the first page's also starts a new
 * list.
 */
fun <T> Flow<DataResource>.mergeDistinctSelections(): Flow<List<Pair<Pagination?, DataStore2<DataList>>>> =
    runningFold(emptyList<Pair<Pagination?, DataStore2<DataList>>>()) { acc, msg ->
        val similarPrevious = acc.firstOrNull()?.second
        val isNewer = (msg.timestamp ?: 0L) > (similarPrevious?.data?.timestamp ?: 0L)
        val parameterChanged = msg.parameter != similarPrevious?.data?.parameterId
        val sectionChanged = msg.section != similarPrevious?.data?.section
        val requestChanged = msg.request.value != similarPrevious?.request?.value
        val existingCapacity =
            if (isNewer || parameterChanged || requestChanged || sectionChanged) emptyList() else acc

        val newList = DataList(
            (msg.data as InfoList?)?.data?.filterNotNull() ?: emptyList(),
            dataIds = msg.data?.dataIds,
            parameterId = msg.parameter as? Int,
            pageId = msg.pageId,
            section = msg.section,
            activeTotalCount = msg.data?.activeTotalCount ?: 0,
            totalCount = msg.data?.totalCount ?: 0,
            timestamp = msg.timestamp ?: 0L
        )
        val data = DataStore2(newList, msg.status.toUiStatus(), msg.error?.type, msg.request)

        val dataStore = (msg.request as ConfigMultiSource).pagination to data
        // Replace the entry of the same page, otherwise append it
        if (existingCapacity.any { it.first == dataStore.first }) {
            existingCapacity.map { if (it.first == dataStore.first) dataStore else it }
        } else {
            existingCapacity + dataStore
        }
    }

/**
 * Resets only on a newer timestamp or a changed request; parameterId, pageId and section are
 * fixed, so they never drive a reset here.
 */
fun <T> Flow<DataResource2>.replaceCurrentSelection(): Flow<List<Pair<Pagination?, DataStore2<DataList>>>> =
    runningFold(emptyList<Pair<Pagination?, DataStore2<DataList>>>()) { acc, msg ->
        val similarPrevious = acc.firstOrNull()?.second
        val isNewer = (msg.timestamp ?: 0L) > (similarPrevious?.data?.timestamp ?: 0L)
        val requestChanged = msg.request.value != similarPrevious?.request?.value
        val existingCapacity = if (isNewer || requestChanged) emptyList() else acc

        val newList = DataList(
            (msg.data as InfoList?)?.data?.filterNotNull() ?: emptyList(),
            dataIds = msg.data?.dataIds,
            parameterId = 0,
            pageId = 0,
            section = "",
            activeTotalCount = msg.data?.activeTotalCount ?: 0,
            totalCount = msg.data?.totalCount ?: 0,
            timestamp = msg.timestamp ?: 0L
        )
        val data = DataStore2(newList, msg.status.toUiStatus(), msg.error?.type, msg.request)

        val dataStore = (msg.request as ConfigMultiSource).pagination to data
        // Replace the entry of the same page, otherwise append it
        if (existingCapacity.any { it.first == dataStore.first }) {
            existingCapacity.map { if (it.first == dataStore.first) dataStore else it }
        } else {
            existingCapacity + dataStore
        }
    }

/**
 * Like mergeDistinctIds, but the data must be an InfoList, and the counts and dataIds are copied
 * from it.
 */
fun <T> Flow<DataResource>.mergeDistinctItems(
    max: Int? = null,
    identifier: (T) -> Any?
): Flow<DataStore2<DataList>> =
    runningFold(DataStore2<DataList>(null, DataStatus.LoadingStatus, null, InitRequest)) { acc, msg ->
        val existingData = acc.data
        val isNewer = (msg.timestamp ?: 0L) > (existingData?.timestamp ?: 0L)
        val parameterChanged = msg.parameter != existingData?.parameterId
        val sectionChanged = msg.section != existingData?.section
        val requestChanged = msg.request.value != acc.request.value
        val existingCapacity =
            if (!isNewer && !parameterChanged && !requestChanged && !sectionChanged) existingData?.data else null

        // A non-null data that is not an InfoList throws ClassCastException, while null data gives
        // an empty page.
        val incoming = (msg.data as InfoList?)?.data?.filterNotNull() ?: emptyList()

        val kept = existingCapacity?.filter { a -> incoming.none { b -> identifier(a as T) == identifier(b as T) } }
        val merged = listOfNotNull(kept, incoming).flatten()
        val updatedSample = if (max != null) merged.take(max) else merged

        val data = msg.data
        val newList = DataList(
            updatedSample,
            dataIds = data?.dataIds,
            parameterId = msg.parameter as? Int,
            pageId = msg.pageId,
            section = msg.section,
            activeTotalCount = data?.activeTotalCount ?: 0,
            totalCount = data?.totalCount ?: 0,
            timestamp = msg.timestamp ?: 0L
        )
        DataStore2(newList, msg.status.toUiStatus(), msg.error?.type, msg.request)
    }

/**
 * Applies item deltas to the list; new items are inserted before the first item for which
 * [predicate] holds, or appended.
 */
fun <T : Identifiable> applyDeltasWithPredicate(
    listFlow: Flow<List<T>>,
    deltaItemFlow: Flow<List<Pair<T, KeyAction?>>>,
    max: Int? = null,
    tag: String? = null,
    predicate: (T, T) -> Boolean
): Flow<List<T>> = combine(listFlow, deltaItemFlow) { init, snap ->
    val spellIds = snap.filter { it.second == KeyAction.KEY_INCREMENT }.map { it.first }
        .filter { t -> init.none { it.uniqueId == t.uniqueId } }
    // KEY_UPDATE entries replace the list item that has the same uniqueId.
    val spellUpdatedVersion = snap.filter { it.second == KeyAction.KEY_UPDATE }.map { it.first }
    // Removals match by uniqueId only, so a bare id in the delta is enough to drop an item.
    val spellRemoved = snap.filter { it.second == KeyAction.KEY_DECREMENT }.map { it.first.uniqueId }
    // A KEY_INCREMENT for an item already in the list acts as an update, not as a second copy.
    val newUpdatedItems = spellUpdatedVersion + snap.filter { it.second == KeyAction.KEY_INCREMENT }.map { it.first }
        .filter { t -> init.any { it.uniqueId == t.uniqueId } }
    // Only increments whose uniqueId is missing from the list are inserted.
    val insertIds = spellIds.filter { t -> init.none { it.uniqueId == t.uniqueId } }
    // Each item is swapped for the first update with its uniqueId, so the order stays as it was.
    val withUpdatedItems = init.mapNotNull { a ->
        newUpdatedItems.find { a.uniqueId == it.uniqueId } ?: a
    }.toMutableList()
    // Each new item goes before the first item for which predicate(existing, new) holds. For
    // [5,3,1] with predicate existing < new, inserting 4 gives [5,4,3,1]; later inserts also see
    // the earlier ones.
    insertIds.forEach { id ->
        val targetId = withUpdatedItems.find { predicate(it, id) }
        if (targetId != null) withUpdatedItems.add(withUpdatedItems.indexOf(targetId), id)
        else withUpdatedItems.add(id)
    }
    // Removal runs after insertion, so an item both added and removed in one delta list ends up
    // absent.
    val withoutItems = withUpdatedItems.filter { !spellRemoved.contains(it.uniqueId) }
    // The cap keeps the first max items after all deltas are applied.
    if (max != null) withoutItems.take(max) else withoutItems
}

/**
 * The delta list is applied in full each time, so it should hold every pending delta, as
 * accumulateDeltas produces. New items are appended at the end.
 */
fun <T> applyListDeltas(
    listFlow: Flow<List<T>>,
    deltaItemFlow: Flow<List<Pair<T?, KeyAction?>>>,
    max: Int? = null,
    identifier: (T?) -> Any?
): Flow<List<T>> = combine(listFlow, deltaItemFlow) { init, snap ->
    val spellIds = snap.filter { it.second == KeyAction.KEY_INCREMENT }.mapNotNull { it.first }
    val spellUpdatedVersion = snap.filter { it.second == KeyAction.KEY_UPDATE }.mapNotNull { it.first }
    // identifier receives the nullable element, so a removal with a null item removes list items
    // whose identifier equals identifier(null).
    val spellRemoved = snap.filter { it.second == KeyAction.KEY_DECREMENT }.map { identifier(it.first) }
    // Increments of items already present count as updates.
    val newUpdatedItems = spellUpdatedVersion + spellIds.filter { t -> init.any { identifier(it) == identifier(t) } }
    val insertIds = spellIds.filter { t -> init.none { identifier(it) == identifier(t) } }
    // The first matching update wins when several share an identifier.
    val withUpdatedItems =
        init.mapNotNull { a -> newUpdatedItems.find { identifier(a) == identifier(it) } ?: a }
            .toMutableList()
    // Appending puts new items after all existing ones, unlike the predicate version.
    withUpdatedItems.addAll(insertIds)
    // Removals are applied last, after updates and inserts.
    val filtered = withUpdatedItems.filter { !spellRemoved.contains(identifier(it)) }
    if (max != null) filtered.take(max) else filtered
}

/**
 * Like applyListDeltas, but a third flow can also remove items by bare id; the result is
 * recomputed whenever any of the three flows emits.
 */
fun <T, I> applyListDeltasWithIds(
    listFlow: Flow<List<T>>,
    deltaItemFlow: Flow<List<Pair<T?, KeyAction?>>>,
    deltaIdFlow: Flow<List<Pair<I, KeyAction?>>>,
    max: Int? = null,
    identifierFromItem: (T?) -> Any?,
    identifierFromId: (I) -> Any?
): Flow<List<T>> = combine(listFlow, deltaItemFlow, deltaIdFlow) { init, actionsOnItem, actionsOnIds ->
    val spellIds = actionsOnItem.filter { it.second == KeyAction.KEY_INCREMENT }.mapNotNull { it.first }
    val spellUpdatedVersion = actionsOnItem.filter { it.second == KeyAction.KEY_UPDATE }.mapNotNull { it.first }
    // Removals by item and by id are joined into one list of identifiers, both compared with
    // identifierFromItem of each list item.
    val spellRemoved = actionsOnItem.filter { it.second == KeyAction.KEY_DECREMENT }.map { identifierFromItem(it.first) }
        .plus(actionsOnIds.filter { it.second == KeyAction.KEY_DECREMENT }.map { identifierFromId(it.first) })
    val newUpdatedItems = spellUpdatedVersion +
        spellIds.filter { t -> init.any { identifierFromItem(it) == identifierFromItem(t) } }
    val insertIds = spellIds.filter { t -> init.none { identifierFromItem(it) == identifierFromItem(t) } }
    val withUpdatedItems =
        init.mapNotNull { a -> newUpdatedItems.find { identifierFromItem(a) == identifierFromItem(it) } ?: a }
            .toMutableList()
    withUpdatedItems.addAll(insertIds)
    val filtered = withUpdatedItems.filter { !spellRemoved.contains(identifierFromItem(it)) }
    if (max != null) filtered.take(max) else filtered
}

/**
 * Folds single delta events into the pending delta list that the apply functions read.
 */
fun <T> Flow<Pair<T, KeyAction?>?>.accumulateDeltas(
    initial: List<Pair<T, KeyAction?>>,
    identifier: (T) -> Any?
): Flow<List<Pair<T, KeyAction?>>> = runningFold(initial) { acc, out ->
    if (out == null) return@runningFold emptyList()
    // A null event clears the whole list before this point is reached.
    when (out.second) {
        // For increment or decrement, the latest event for an identifier replaces any earlier one
        // and moves to the end: add X, then remove X leaves only the removal.
        KeyAction.KEY_INCREMENT, KeyAction.KEY_DECREMENT -> {
            acc.filter { identifier(it.first) != identifier(out.first) }.toMutableList()
                .apply { add(out) }
        }
        // Updates are appended without dropping earlier entries, so the list can hold several
        // entries for one item.
        KeyAction.KEY_UPDATE -> {
            acc.toMutableList().apply {
                add(out)
            }
        }
        else -> emptyList()
    }
}

/**
 * distinctUntilChangedBy drops only consecutive values with the same uniqueId; a key that comes
 * back later passes again.
 */
fun <T : Identifiable> Flow<T>.distinctByKey(): Flow<T> = distinctUntilChangedBy { it.uniqueId }

/**
 * Keeps the first entry of each key in the store's list; a store without a list passes unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<DataStore2<DataList>>.distinctByKey(key: (T) -> Any?): Flow<DataStore2<DataList>> =
    map { store -> store.data?.let { list -> store.copy(data = list.copy(data = list.data.distinctBy { key(it as T) })) } ?: store }

/**
 * The data is null while a store has none, for example while loading.
 */
fun <T> Flow<DataStore2<T>>.mapData(): Flow<T?> = map { it.data }

fun Flow<DataStore2<*>>.mapStatus(): Flow<DataStatus> = map { it.status }

fun Flow<DataStore2<*>>.mapErrorType(): Flow<ErrorType?> = map { it.error }

fun Flow<DataStore2<*>>.mapRequest(): Flow<ConfigEntry> = map { it.request }

/**
 * The cast is unchecked, so a wrong T fails only later, where the items are used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<DataStore2<DataList>>.mapItems(): Flow<List<T>> = map { it.data?.data.orEmpty() as List<T> }

/**
 * Stores with null or empty data are dropped, including loading and error states that carry no
 * items.
 */
fun Flow<DataStore2<DataList>>.filterNotEmpty(): Flow<DataStore2<DataList>> =
    filter { it.data?.data?.isNotEmpty() == true }

/** Emits the first value right away and debounces the following ones. */
fun <T> Flow<T>.debounceAfterFirst(): Flow<T> = merge(take(1), drop(1).debounce(16L))

/**
 * Unchecked cast of the raw data; no conversion takes place.
 */
fun <T> Flow<DataResource>.mapResourceData(): Flow<T?> = map { it.data as T? }

fun Flow<DataResource>.mapResourceStatus(): Flow<DataStatus> = map { it.status.toUiStatus() }

fun Flow<DataResource>.mapResourceErrorType(): Flow<ErrorType?> = map { it.error?.type }

fun Flow<DataResource>.mapResourceRequest(): Flow<ConfigEntry> = map { it.request }

/**
 * Drops the page keys and keeps the stores in page order.
 */
fun <T> Flow<List<Pair<Pagination?, DataStore2<T>>>>.mapStores(): Flow<List<DataStore2<T>>> =
    map { list -> list.map { it.second } }

/**
 * Joins the items of all pages in list order; pages without data add nothing.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<List<Pair<Pagination?, DataStore2<DataList>>>>.mapAllItems(): Flow<List<T>> =
    map { list -> list.flatMap { it.second.data?.data.orEmpty() } as List<T> }

/** Re-emits every value and, when [predicate] holds, emits null after [delay] milliseconds. */
fun <T> Flow<T?>.reset(
    delay: Long = 150L,
    predicate: (T?) -> Boolean
): Flow<T?> = flow {
    // The delay runs inside collect, so the next upstream value is not handled until the null has
    // been emitted.
    this@reset.collect { value ->
        emit(value)
        // The null from a reset is not fed back through predicate, so each matching value causes
        // one reset.
        if (predicate(value)) {
            delay(delay)
            // Emits null after the wait, clearing the value for downstream collectors.
            emit(null)
        }
    }
}
