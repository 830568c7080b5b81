package app.dataset

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.UserExpand
import app.model.User
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.db.update.upsertUserWithExpands
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class PayDayDbWriterAlt(
    private val params: GetUserMeParam, private val daoProvider: DaoProvider
) : DataFetcher {

    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Data read from the database is already stored there
        if (result.origin == DataSource.DB) return
        // Null data writes nothing. The upsert stores the requested expand, not
        // params.expand.front.
        (result.data as User?)?.let {
            daoProvider.upsertUserWithExpands(
                it, params.expand.source as UserExpand
            )
        }
    }

}
