package com.braredor.feature.details.sybebex

import app.sybebex.repository.SybebexRepository
import app.repository2.ApplicationRepository
import com.braredor.kmm.feature.details.sybebex.SybebexStateProvider

/**
 * Hands the state provider its two repositories: the application repository is the one read as
 * sybebexRepository, the sybebex repository serves as the session store.
 */
internal class SybebexDetailsRepositories(
    sybebexRepository: SybebexRepository,
    applicationRepository: ApplicationRepository
): SybebexStateProvider() {

    override val sessionStore: SybebexRepository = sybebexRepository

    override val sybebexRepository: ApplicationRepository = applicationRepository
}
