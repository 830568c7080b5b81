package com.braredor.kmm.util

import app.fetch.DataResource
import app.expand.FrontSourceExpand
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.ItemList
import app.model.Card
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import identity.Identifiable

// The list-state steps the use-case proxies chain: which states pass, the item deltas they turn
// into (see accumulateDeltas) and how the deltas reach the shown list.

/** Only the states whose load succeeded. */
fun <S : DataStore2<*>> Flow<S>.filterSuccess(): Flow<S> = filter { DataStore2.isSuccess(it) }

/** Only the results of an action that succeeded: loading and failed ones change nothing. */
fun <S : DataStore2<*>> Flow<S>.transient(): Flow<S> = filterSuccess()

/** A state passes only when it differs from the one before. */
fun <S : DataStore2<*>> Flow<S>.distinctStates(): Flow<S> = distinctUntilChanged()

/** The merged states as the screen gets them: a repeat of the last one is dropped. */
fun <S : DataStore2<*>> Flow<S>.finalizeStates(): Flow<S> = distinctUntilChanged()

/** Each state's data as an item added to the list. */
fun Flow<DataStore2<*>>.toAddMutations(): Flow<Pair<Any, KeyAction>?> =
    flow { this@toAddMutations.collect(IncrementKeyMapper(this)) }

/** Each state's data as an item removed from the list. */
fun Flow<DataStore2<*>>.toRemoveMutations(): Flow<Pair<Any, KeyAction>?> =
    flow { this@toRemoveMutations.collect(DecrementKeyMapper(this)) }

/** Each state as a reset (null) of the deltas accumulated so far: a new list came. */
@Suppress("UNCHECKED_CAST")
fun Flow<DataStore2<*>>.toResetMutations(): Flow<Pair<Any, KeyAction>?> =
    flow { this@toResetMutations.collect(NullEmitCollector(this as FlowCollector<Any?>)) }

/** The accumulated item deltas applied to the list, items matched by [identifier]. */
fun <T> Flow<List<T>>.applyDeltasBy(deltas: Flow<List<Pair<T, KeyAction?>>>, identifier: (T) -> Any?): Flow<List<T>> =
    applyListDeltas(this, deltas) { item -> item?.let(identifier) }

/** The list pages merged into one list, an item that comes again replacing the earlier one. */
fun <T> Flow<DataStore2<DataList>>.applyKeyedListDeltas(idSelector: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeIntoState(identifier = idSelector)

/** The first entry of each key in the store's list. */
fun <T> Flow<DataStore2<DataList>>.distinctBySelector(selector: (T) -> Any?): Flow<DataStore2<DataList>> =
    distinctByKey(selector)

/** Every resource as a null: the value it follows is gone (a sign-out, a deletion). */
fun <T> Flow<DataResource>.adaptTwelfth(): Flow<T?> = flow { this@adaptTwelfth.collect(ResourceEmitCollector(this)) }

/** keepIfMatchesTarget for the action states that come as DataStore: each passes on as a DataStore2. */
@JvmName("keepIfMatchesTargetStore")
fun Flow<DataStore?>.keepIfMatchesTarget(targetExpand: Flow<FrontSourceExpand?>): Flow<DataStore2<*>> =
    map { it?.let { s -> DataStore2(s.data, s.status, s.error, s.request) } }.keepIfMatchesTarget(targetExpand)

/** The items the proxies get already taken out of their (successful) states pass as they are. */
@JvmName("filterSuccessItems")
fun Flow<Identifiable>.filterSuccess(): Flow<Identifiable> = this

/** Items carry no request: they pass while a target is set, each time it is set again. */
@JvmName("keepItemsIfTargetSet")
fun Flow<Identifiable>.keepIfMatchesTarget(targetExpand: Flow<FrontSourceExpand?>): Flow<Identifiable> =
    combine(targetExpand) { item, target -> item.takeIf { target != null } }.filterNotNull()

/** Each item as an update of the list entry with the same key. */
fun Flow<Identifiable>.toUpdatedItem(): Flow<Pair<Identifiable, Any?>?> = map { it to KeyAction.KEY_UPDATE }

/** Each item as an entry added to the list. */
fun Flow<Identifiable>.toIncreasedItem(): Flow<Pair<Identifiable, Any?>?> = map { it to KeyAction.KEY_INCREMENT }

/** Each item as an entry removed from the list. */
fun Flow<Identifiable>.toDecreasedItem(): Flow<Pair<Identifiable, Any?>?> = map { it to KeyAction.KEY_DECREMENT }

/** Each page list as a reset (null) of the item changes gathered so far. */
fun <T> Flow<T>.toResetItem(): Flow<Pair<Identifiable, Any?>?> = map { null }

/**
 * The page lists that start the list again: a single page (the first one, loaded anew) whose
 * load is over, as ListHeadFilterCollector passes them.
 */
@Suppress("UNCHECKED_CAST")
fun <P : Pair<*, DataStore2<*>>> Flow<List<P>>.onReload(): Flow<List<P>> = flow {
    val downstream = this
    this@onReload.collect(ListHeadFilterCollector(object : FlowCollector<List<Pair<Any?, DataStore2<*>>>> {
        override suspend fun emit(value: List<Pair<Any?, DataStore2<*>>>) = downstream.emit(value as List<P>)
    }) as FlowCollector<List<P>>)
}

/** The item changes applied to the list, a new item placed before the first one [predicate] picks. */
@Suppress("UNCHECKED_CAST")
fun Flow<List<Identifiable>>.mergeDistinctItems(
    deltas: Flow<List<Pair<Identifiable, Any?>>>,
    predicate: (Identifiable, Identifiable) -> Boolean
): Flow<List<Identifiable>> =
    applyDeltasWithPredicate(this, deltas.map { list -> list.map { it.first to it.second as KeyAction? } }, predicate = predicate)

/** A state passes only when it differs from the one before (action results and list states alike). */
@JvmName("distinctStoreByKey")
fun <S : DataStore2<*>> Flow<S>.distinctByKey(): Flow<S> = distinctUntilChanged()

/** Each state's data as an item added to the list. */
fun Flow<DataStore2<*>>.toAdditions(): Flow<Pair<Any, KeyAction>?> = toAddMutations()

/** Each state's data as an item removed from the list. */
fun Flow<DataStore2<*>>.toRemovals(): Flow<Pair<Any, KeyAction>?> = toRemoveMutations()

/** Each reloaded list as a reset (null) of the item changes gathered so far. */
fun Flow<DataStore2<*>>.toReplacements(): Flow<Pair<Any, KeyAction>?> = toResetMutations()

/** The list states of a load that succeeded: each one brings a fresh list and total. */
fun <S : DataStore2<*>> Flow<S>.filterReloads(): Flow<S> = filterSuccess()

/** The accumulated item changes applied to the list, items matched by [identifier]. */
fun <T> applyDeltasBySelector(list: Flow<List<T>>, deltas: Flow<List<Pair<T, KeyAction?>>>, identifier: (T) -> Any?): Flow<List<T>> =
    list.applyDeltasBy(deltas, identifier)

/** The list pages merged into one list, entries deduplicated by [extractKey] (see mergeDistinctIds). */
fun <T> Flow<DataResource>.distinctByKeySelector(extractKey: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeDistinctIds(identifier = extractKey)

/** The same merge, in the call form the history list reads. */
fun <T> Flow<DataResource>.toDataStore(identifier: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeDistinctIds(identifier = identifier)

/** The list pages merged into one list, entries deduplicated by [selector] (see mergeDistinctIds). */
@JvmName("distinctResourcesBySelector")
fun <T> Flow<DataResource>.distinctBySelector(selector: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeDistinctIds(identifier = selector)

/** The same merge for the lists whose items are keyed by a text id. */
fun <T> Flow<DataResource>.distinctBySelectorAlt(selector: (T) -> Any?): Flow<DataStore2<DataList>> =
    mergeDistinctIds(identifier = selector)

/** The resource's parameter when it is a number (an id), else null. */
val DataResource.parameterAsInt: Int? get() = parameter as? Int

/** Each sybebex an action returned, as an update of the list item with the same id. */
fun Flow<DataStore2<*>>.adaptSeventh(): Flow<Pair<Any, KeyAction>?> =
    mapNotNull { store -> store.data?.let { it to KeyAction.KEY_UPDATE } }

/** Each new list as a reset (null) of the swipes and changes gathered for the previous one. */
fun Flow<*>.adaptNinth(): Flow<Nothing?> = map { null }

/** The list states with their pages merged into one list (see mergeIntoState). */
fun Flow<DataStore2<DataList>>.accumulateThird(): Flow<DataStore2<DataList>> =
    mergeIntoState<Any?> { it }

/** The action states that come as DataStore, seen as DataStore2 (same data, status, error and request). */
fun Flow<DataStore>.asStore2(): Flow<DataStore2<*>> = map { s -> DataStore2(s.data, s.status, s.error, s.request) }

/** A DataStore state passes only when it differs from the one before. */
@JvmName("distinctDataStoreByKey")
fun Flow<DataStore>.distinctByKey(): Flow<DataStore> = distinctUntilChanged()

// The card list pipeline (ItemListPipeline): states turned into card and id deltas.

/** The first card of each key in the state's list. */
fun Flow<DataStore2<ItemList>>.distinctByKeyWith(key: (Card) -> Any?): Flow<DataStore2<ItemList>> =
    map { s -> s.data?.let { list -> s.copy(data = list.copy(data = list.data.distinctBy(key))) } ?: s }

/** Only the list states whose load succeeded. */
fun <S : DataStore2<*>> Flow<S>.filterItemState(): Flow<S> = filterSuccess()

/** A list state that differs from the one before: it replaces the list. */
fun <S : DataStore2<*>> Flow<S>.filterReplacement(): Flow<S> = distinctUntilChanged()

/** Each card of the state's list as an added card. */
fun Flow<DataStore2<ItemList>>.toAddDeltas(): Flow<Pair<Card, KeyAction?>?> =
    transform { s -> s.data?.data?.forEach { emit(it to KeyAction.KEY_INCREMENT) } }

/** Each card of the state's list as an updated card. */
fun Flow<DataStore2<ItemList>>.toUpdateDeltas(): Flow<Pair<Card, KeyAction?>?> =
    transform { s -> s.data?.data?.forEach { emit(it to KeyAction.KEY_UPDATE) } }

/** Each replacing list as a reset (null) of the deltas gathered for the previous one. */
fun Flow<DataStore2<ItemList>>.toReplaceDeltas(): Flow<Nothing?> = map { null }

/** Each removed card or id as a removal delta. */
fun <T> toRemoveDeltas(removed: Flow<T>): Flow<Pair<T, KeyAction?>?> = removed.map { it to KeyAction.KEY_DECREMENT }

/** The removals that name a card or an id (nulls carry none). */
@JvmName("filterRemovalOf")
fun <T : Any> filterRemoval(removed: Flow<T?>): Flow<T> = removed.filterNotNull()

fun <T : Any> Flow<T?>.filterRemoval(): Flow<T> = filterNotNull()

/** accumulateDeltas in the call form that takes the deltas first. */
fun <T> accumulateDeltas(
    deltas: Flow<Pair<T, KeyAction?>?>,
    initial: List<Pair<T, KeyAction?>>,
    identifier: (T) -> Any?
): Flow<List<Pair<T, KeyAction?>>> = deltas.accumulateDeltas(initial, identifier)

/** applyListDeltasWithIds with the item and id keys named as the card pipeline names them. */
fun <T, I> applyListDeltasWithIds(
    listFlow: Flow<List<T>>,
    deltaItemFlow: Flow<List<Pair<T?, KeyAction?>>>,
    deltaIdFlow: Flow<List<Pair<I, KeyAction?>>>,
    max: Int? = null,
    itemKey: (T) -> Any?,
    idKey: (I) -> Any?
): Flow<List<T>> = applyListDeltasWithIds(
    listFlow, deltaItemFlow, deltaIdFlow, max,
    identifierFromItem = { item: T? -> item?.let(itemKey) },
    identifierFromId = idKey
)
