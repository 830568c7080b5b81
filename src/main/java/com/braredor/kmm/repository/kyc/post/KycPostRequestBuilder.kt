/*
 * Turns a resulter outcome into a DataResource tagged with the post parameters, their front
 * expansion and the user id.
 */
package com.braredor.kmm.repository.kyc.post

import api.ResultBuilder
import app.fetch.DataResource
import app.model.Kyc
import app.time.ClockProvider
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class KycPostRequestBuilder(
    private val params: KycRepositoryConfig.KycPostParams,
    private val requestId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Kyc?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.userId,
            timestamp = requestId,
            request = params
        )
}
