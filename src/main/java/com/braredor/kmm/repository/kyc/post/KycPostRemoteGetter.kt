/*
 * Builds the query map for a KYC picture post and sends it through the service in a single call.
 */
package com.braredor.kmm.repository.kyc.post

import app.network.QueryLoaderOne
import app.model.Kyc
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.repository.data.getter.DataGetter

class KycPostRemoteGetter(
    private val params: KycRepositoryConfig.KycPostParams,
    private val service: QueryLoaderOne
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val queryParams = HashMap<String, Any>()
        queryParams["picture"] = params.frontPicture
        // The back picture and expand keys are added only when they are non-null, so absent
        // options never appear as keys.
        params.backPicture?.let { queryParams["back_picture"] = it }
        params.expand.source.describe()?.let { queryParams["expand"] = it }
        return service.loadByParams(queryParams)
    }
}
