package com.braredor.kmm.util

import app.fetch.DataResource
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The merged result flows of the repositories seen as the resources they carry; a value of
 * another type throws ClassCastException.
 */
fun Flow<*>.adaptFourth(): Flow<DataResource> = map { it as DataResource }

fun Flow<*>.adaptSixth(): Flow<DataResource> = map { it as DataResource }

/** Stores whose data type the flow no longer carries, seen with the type the caller names. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<DataStore2<*>>.adaptThird(): Flow<DataStore2<T>> = this as Flow<DataStore2<T>>

/** Resources already typed as such, passed on unchanged. */
fun Flow<DataResource>.adapt(): Flow<DataResource> = this
