/*
 * Hands the injected ApplicationRepository to the ApplicationActionsProvider base class, which
 * reads it through the overridden applicationSource getter.
 */
package com.braredor.feature.details.application

import app.repository2.ApplicationRepository
import com.braredor.kmm.feature.details.application.ApplicationActionsProvider

class ApplicationRepositoryProvider(
    private val applicationRepository: ApplicationRepository
) : ApplicationActionsProvider() {
    override val applicationSource: ApplicationRepository
        get() = applicationRepository
}
