package com.braredor.ui.common

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filter

/**
 * Calls [action] each time the list is scrolled to within [buffer] items of its last item, which
 * is how the paged lists ask for their next page.
 */
@Composable
fun LazyListState.onBottomReached(buffer: Int = 0, action: () -> Unit) {
    val reached = remember(this, buffer) {
        derivedStateOf {
            val last = layoutInfo.visibleItemsInfo.lastOrNull()
            last != null && last.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }
    LaunchedEffect(reached) {
        snapshotFlow { reached.value }.filter { it }.collect { action() }
    }
}

/**
 * The same, with the list state passed first.
 */
@Composable
@JvmName("onBottomReachedOf")
fun onBottomReached(listState: LazyListState, buffer: Int, action: () -> Unit) = listState.onBottomReached(buffer, action)
