package com.braredor.kmm.repository.plan.get

import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.model.InfoList
import app.network.ConfigReader

/**
 * Reads plans from the service and stamps the list id with the endpoint key.
 */
class PlanRemoteGetter(
    private val params: PlanRepositoryConfig.PlanGetParam,
    private val service: ConfigReader,
) : ApiDataGetter() {

    /**
     * The endpoint key replaces the service's id so the database readers, which page by
     * params.endpoint, find this list.
     */
    override suspend fun fetch(): InfoList =
        (service.readConfig() as InfoList).copy(id = params.endpoint)
}
