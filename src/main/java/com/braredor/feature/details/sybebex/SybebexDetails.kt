/*
 * Gives SybebexFlowFactory the repository passed to the constructor, exposed through its
 * repository property.
 */
package com.braredor.feature.details.sybebex

import com.braredor.kmm.feature.details.sybebex.SybebexFlowFactory
import app.sybebex.repository.SybebexRepository

class SybebexDetails(private val sybebexRepository: SybebexRepository) : SybebexFlowFactory() {

    override val repository: SybebexRepository
        get() = sybebexRepository

}
