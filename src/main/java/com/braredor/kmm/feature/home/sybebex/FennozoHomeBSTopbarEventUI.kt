/*
 * Groups the top bar's navigation and filter icon event streams.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.Flow

data class FennozoHomeBSTopbarEventUI(
    val navigationIconEventUI: Flow<*>,
    val filterIconEventUI: Flow<*>,
)
