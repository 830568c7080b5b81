/*
 * Sends a remote request for the configured pictureId. The body always sets is_default to 1 and
 * adds an expand summary of params.value.source when there is one, and the service's response is
 * returned unchanged.
 */
package com.braredor.kmm.repository.picture.put

import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2 as PutDefaultParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.SessionManager

class PictureRemoteGetter(
    private val params: PutDefaultParams,
    private val service: SessionManager
): ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val bodyRequest = hashMapOf<String, Any>(
            "is_default" to 1,
        )
        val expand = params.value.source.summarize()
        // When summarize() yields null, the expand key is left out entirely instead of being sent
        // as null.
        if (expand != null) {
            bodyRequest["expand"] = expand
        }
        return service.checkSession(
            params.pictureId,
            bodyRequest,
        )
    }
}
