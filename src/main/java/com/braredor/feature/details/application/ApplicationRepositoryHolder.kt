/*
 * Supplies the injected ApplicationRepository to the DetailsFlowProvider base class by returning
 * it from the overridden repository property.
 */
package com.braredor.feature.details.application

import app.repository2.ApplicationRepository
import com.braredor.kmm.feature.details.application.DetailsFlowProvider

class ApplicationRepositoryHolder(
    private val applicationRepository: ApplicationRepository
): DetailsFlowProvider() {
    override val repository: ApplicationRepository
        get() = applicationRepository
}
