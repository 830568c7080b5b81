/*
 * Posts a URL over the network through SessionManager and returns the response as a User.
 */
package com.braredor.kmm.repository.picture.post

import app.expand.UserExpand
import app.model.User
import app.network.SessionManager
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class UrlPostRemote(
    private val params: PictureRepositoryConfig.PostParams, private val service: SessionManager
) : ApiDataGetter() {

    override suspend fun fetch(): User {
        val queryMap = HashMap<String, Any>().apply {
            // is_default is sent as 1 only when isDefault is true, and omitted otherwise.
            if (params.isDefault) put("is_default", 1)
            put("url", params.url)
            (params.value.source as UserExpand).summarize()?.let { put("expand", it) }
        }
        // The expand comes from summarize on a UserExpand. A response that is not a User throws on
        // this cast.
        return service.openSession(queryMap) as User
    }
}
