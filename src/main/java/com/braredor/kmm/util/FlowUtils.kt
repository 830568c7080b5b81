/*
 * Flow helpers: nullToUnit passes a Unit downstream for each null from upstream and drops every
 * non-null value, through NullToUnitCollector.
 */
package com.braredor.kmm.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.braredor.kmm.ui.UIStatus

fun <T: Any> Flow<T?>.nullToUnit(): Flow<Unit> {
    return flow {
        collect(collector = NullToUnitCollector(collector = this))
    }
}

object FlowUtils {
    /** The request status as it changes, repeats dropped. */
    fun statusOf(flow: Flow<UIStatus?>): Flow<UIStatus?> = flow.distinctUntilChanged()
}
