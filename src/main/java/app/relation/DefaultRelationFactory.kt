/*
 * Concrete RelationFactory that only passes the remote URL config through.
 */
package app.relation

import com.braredor.kmm.client.remote.RemoteUrls

class DefaultRelationFactory(
    apiConfig: RemoteUrls
) : RelationFactory(
    apiConfig = apiConfig
)
