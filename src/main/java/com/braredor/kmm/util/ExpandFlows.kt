package com.braredor.kmm.util

import app.expand.Expand
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * keepIfMatchesTarget for stores of any type and a target of any type: a store passes only while
 * its request's expand contains the current target expand; other targets let nothing through.
 */
fun Flow<DataStore2<*>?>.withExpand(targetExpand: Flow<Any?>): Flow<DataStore2<*>> =
    combine(targetExpand) { store, target ->
        store.takeIf { target is Expand && store?.request?.value?.contains(target) == true }
    }.filterNotNull()
