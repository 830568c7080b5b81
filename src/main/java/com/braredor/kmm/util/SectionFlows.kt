package com.braredor.kmm.util

import app.fetch.DataResource
import app.fetch.DataResource2
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import paging.Pagination

/** The pages of one list section, in the form the item state proxy reads (see replaceCurrentSelection). */
fun Flow<DataResource2>.asSectionFlow(): Flow<List<Pair<Pagination?, DataStore2<DataList>>>> =
    replaceCurrentSelection<Any>()

/** The pages of one section of the apply list, from its results (null: another section's). */
@JvmName("asResourceSectionFlow")
fun Flow<DataResource?>.asSectionFlow(): Flow<List<Pair<Pagination?, DataStore2<DataList>>>> =
    filterNotNull().mergeDistinctSelections<Any>()

/** The screen's user model, passed on only when it changes. */
fun <T> Flow<T>.asModelFlow(): Flow<T> = distinctUntilChanged()

/** The request each state was produced for. */
fun Flow<DataStore2<*>>.requestChanges(): Flow<ConfigEntry?> = map { it.request }

/** Drops a value equal to the one before it. */
fun <T> Flow<T>.dropRepeats(): Flow<T> = distinctUntilChanged()

/** A slow collector gets only the latest value. */
fun <T> Flow<T>.shareLatest(): Flow<T> = conflate()
