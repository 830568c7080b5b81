/*
 * Reads a Charter from the MessageReader service, sending at most one query: an expand value built
 * from the source-side CharterExpand.
 */
package com.braredor.kmm.repository.charter.post

import app.model.Charter
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.CharterExpand
import app.network.MessageReader

class CharterPostGetter(
    private val params: CharterPostParams,
    private val service: MessageReader,
) : ApiDataGetter() {
    override suspend fun fetch(): Charter {
        val queries = HashMap<String, String>()

        (params.expand.source as CharterExpand).describe()?.let {
            queries["expand"] = it
        }

        return service.readMessages(queries) as Charter
    }
}
