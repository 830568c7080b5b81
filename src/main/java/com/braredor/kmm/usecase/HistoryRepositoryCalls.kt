package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.history.HistoryRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

// The parent's history lists of the history repository (successful, failed and to rate) under the
// names the history list use cases read.

internal fun HistoryRepository2.observe(): Flow<DataResource> = merge(paSuccessFlow, paFailedFlow, toRateFlow)

internal fun HistoryRepository2.observeHistory(): Flow<DataResource> = observe()
