package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The merged result flows of the repositories seen as the resources they carry; a value of
 * another type throws ClassCastException.
 */
fun Flow<*>.adaptFourth(): Flow<DataResource> = map { it as DataResource }

fun Flow<*>.adaptSixth(): Flow<DataResource> = map { it as DataResource }
