package com.braredor.feature.details.sybebex

import app.sybebex.repository.SybebexRepository
import app.repository2.ApplicationRepository
import com.braredor.kmm.feature.details.sybebex.SybebexStateProvider

/**
 * Hands the state provider its two repositories. The application repository also serves as the
 * session store.
 */
internal class SybebexDetailsRepositories(
    private val sybebexRepository: SybebexRepository,
    private val applicationRepository: ApplicationRepository
): SybebexStateProvider() {

    override fun getSessionStore(): ApplicationRepository {
        return applicationRepository
    }

    override fun getSybebexRepository(): SybebexRepository {
        return sybebexRepository
    }
}
