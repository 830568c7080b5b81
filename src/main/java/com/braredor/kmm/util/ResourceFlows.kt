package com.braredor.kmm.util

import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The failed resources of a repository flow. */
fun Flow<DataResource>.collectErrors(): Flow<DataResource> = filter { it.status == DataResource.Status.ERROR }

/** The successful resources that carry data. */
fun Flow<DataResource>.filterHasData(): Flow<DataResource> =
    filter { it.status == DataResource.Status.SUCCESS && it.data != null }

/** The resources that answer a request (the initial resource carries InitRequest). */
fun Flow<DataResource>.filterNotIdle(): Flow<DataResource> =
    filter { it.request != com.braredor.kmm.data.config.InitRequest }

/** The successful resources. */
fun Flow<DataResource>.filterSuccess(): Flow<DataResource> = filter { it.status == DataResource.Status.SUCCESS }
