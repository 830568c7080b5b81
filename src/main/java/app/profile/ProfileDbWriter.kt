/*
 * Persists a Child returned by the profile update into local storage, using upsertUserFeedList
 * with the source expand of the params.
 */
package app.profile

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Child
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import com.braredor.kmm.db.update.upsertUserFeedList
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

class ProfileDbWriter constructor(
    private val params: ChildPutParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {

    override suspend fun fetch(
        result: DataGetter.FetchResult
    ) {
        // Results that already came from the DB are not written again.
        if(result.origin == DataSource.DB) return

        // Nothing is stored when the result has no child.
        val data = result.data as Child? ?: return

        upsertUserFeedList(
            daoProvider,
            data,
            params.expand.source
        )
    }

}
