/*
 * Refreshes the three default sections for one sybebexId through the SyncCoordinator, sending one
 * request per section.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.SyncCoordinator

class DefaultTypesLoader(
    private val globalListUseCase: SyncCoordinator
) {
    suspend operator fun invoke(sybebexId: Int) {
        val defaultTypes = listOf(
            "smart_alert",
            "relation_in_common",
            "other"
        )
        // Refreshes run one after another in list order; an exception from one stops the later
        // sections.
        defaultTypes.map {
            ApplicationIntentRepositoryConfig.GetParams(
                sybebexId = sybebexId,
                section = it
            )
        }.forEach { params ->
            globalListUseCase.refresh(params)
        }
    }
}
