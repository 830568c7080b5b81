/*
 * Passes the given request parameters straight to the SyncCoordinator's refresh, without adding
 * any filtering or defaults of its own.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.SyncCoordinator

class GlobalListSubscriber(
    private val globalListUseCase: SyncCoordinator,
) {
    suspend operator fun invoke(params: ApplicationIntentRepositoryConfig.GetParams) {
        globalListUseCase.refresh(params)
    }
}
