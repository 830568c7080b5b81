/*
 * Loads a Child through queryUserNested with the front expand of the child-update params. Before a
 * fetch it looks up params.childId; after one it looks up the id of the fetched child.
 */
package app.profile

import app.control.ControlPanelSource
import app.dao.DaoProvider
import app.model.Child
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import com.braredor.kmm.db.query.queryUserNested
import com.braredor.kmm.repository.data.getter.DataGetter

class ProfileDbGetter constructor(
    private val params: ChildPutParams,

    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    override suspend fun loadCached(): Child? {
        return queryUserNested(
            daoProvider,
            params.childId,
            params.expand.front
        )
    }

    override suspend fun loadFromDb(result: DataGetter.FetchResult): Child? {
        // result.data must be a Child or null for the cast to succeed.
        val fullEntry = queryUserNested(
            daoProvider,
            (result.data as Child?)?.id,
            params.expand.front
        )

        // The stored, expanded child is preferred. With no match, the fetched value is returned as
        // is.
        return fullEntry ?: result.data
    }

}
