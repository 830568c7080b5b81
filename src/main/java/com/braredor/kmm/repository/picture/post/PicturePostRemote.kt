/*
 * Posts a picture over the network through SessionManager and returns the response as a Picture.
 */
package com.braredor.kmm.repository.picture.post

import app.expand.PictureExpand
import app.model.Picture
import app.network.SessionManager
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PicturePostRemote(
    private val params: PictureRepositoryConfig.PostParams2, private val service: SessionManager
) : ApiDataGetter() {

    override suspend fun fetch(): Picture {
        val queryMap = HashMap<String, Any>().apply {
            // is_default is sent as 1 only when isDefault is true. picture is always sent, and
            // expand only when buildQuery returns non-null.
            if (params.isDefault) put("is_default", 1)
            put("picture", params.picture)
            (params.value.source as PictureExpand).buildQuery()?.let { put("expand", it) }
        }
        // A response that is not a Picture throws ClassCastException here.
        return service.closeSession(queryMap) as Picture
    }
}
