/*
 * Persists a channel that came from the remote side into the local database, together with the
 * expanded entities named by the source expand. Results read from the database and null data cause
 * no write.
 */
package app.application

import com.braredor.kmm.data.config.AppConfig2 as ApplicationConfig
import com.braredor.kmm.db.update.ExpandsUpdater
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import app.dao.DaoProvider
import app.expand.ChannelExpand
import model.Channel
import app.contacts.DataFetcher

/**
 * Application upsert requests into the local database
 */
class ApplicationUpdater(
    private val params: ApplicationConfig.PostChannelParams,
    private val daoProvider: DaoProvider
) : DataFetcher {

    /**
     * Null data returns early. A non-null value that is not a Channel makes the cast throw, as
     * does a source expand that is not a ChannelExpand.
     */
    override suspend fun fetch(
        fetchResult: DataGetter.FetchResult
    ){
        // Ignore DB source
        if (fetchResult.origin == DataSource.DB) {
            // DB-origin data was just read from the local store, so writing it back is skipped.
            return
        }

        // Get item
        val item = (fetchResult.data as Channel?) ?: return

        // Upsert item and expands
        ExpandsUpdater.applyExpands(
            daoProvider = daoProvider,
            item = item,
            expand = params.expand.source as ChannelExpand
        )
    }
}
