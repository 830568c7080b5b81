package com.braredor.feature.details.sybebex.item

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.ConfigEntry
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow

data class DetailsBelviNexEventUI(
    val isOnTops: Flow<Boolean>,
    val onRoad: Flow<DialogAction>,
    val onRequest: Flow<ConfigEntry>,
    val onDaySelected: Flow<Array<Boolean>>,
)

/**
 * A click on a row of the sybebex details (the row's request, read from onRequest): decline, hide,
 * or an application request (apply, withdraw).
 */
sealed class DetailsBelviNexEvent {
    class Decline(val sybebexId: Int) : DetailsBelviNexEvent()

    class Hide(val sybebexId: Int) : DetailsBelviNexEvent()

    class Apply(val params: ApplicationRepositoryConfig.ExpandableParams) : DetailsBelviNexEvent()
}
