package com.braredor.feature.details.sybebex.item

import com.braredor.kmm.data.config.ConfigEntry
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

data class DetailsBelviNexEventUI(
    val isOnTops: Flow<Boolean>,
    val onRoad: Flow<DialogAction>,
    val onRequest: Flow<ConfigEntry>,
    val onDaySelected: Flow<Array<Boolean>>,
)

/** The item events of the sybebex details under the name the content input reads. */
typealias DetailsBelviNexEvent = DetailsBelviNexEventUI
