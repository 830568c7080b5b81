/*
 * Runs the remote step of a picture deletion by passing the picture id to one service call and
 * returning its result.
 */
package com.braredor.kmm.repository.picture.delete

import app.network.SessionManager
import com.braredor.kmm.data.config.PictureRepositoryConfig.DeleteParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PictureDeleteRemoteGetter(
    private val params: DeleteParams,
    private val service: SessionManager
) : ApiDataGetter() {
    override suspend fun fetch() = service.revokeSession(params.pictureId)
}
