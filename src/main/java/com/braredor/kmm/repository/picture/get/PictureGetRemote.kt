/*
 * Requests the picture list over the network through SessionManager. It sends the page size, plus
 * an expand value when one can be built from params.
 */
package com.braredor.kmm.repository.picture.get

import app.expand.PictureExpand
import app.model.InfoList
import app.model.Picture
import app.network.SessionManager
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PictureGetRemote(
    private val params: PictureRepositoryConfig.GetParams, private val service: SessionManager
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        // limit is always sent, but expand is added only when buildQuery returns non-null. The
        // cast throws ClassCastException if params.value.source is not a PictureExpand.
        val queryMap = HashMap<String, Any>().apply {
            put("limit", params.pageSize)
            (params.value.source as PictureExpand).buildQuery()?.let { put("expand", it) }
        }

        // The response is cast to InfoList, so any other returned type throws here.
        val result = service.renewSession(queryMap)
        // The fetched list is stored under the requested endpoint id.
        return (result as InfoList).copy(id = params.endpoint)
    }
}
