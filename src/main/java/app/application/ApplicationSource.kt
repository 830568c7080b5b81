/*
 * Supplies the channel to show: nothing before the fetch, and afterwards the stored channel with
 * its front expands, falling back to the fetched object.
 */
package app.application

import com.braredor.kmm.data.config.AppConfig2 as ApplicationConfig
import com.braredor.kmm.db.query.queryChannel
import com.braredor.kmm.repository.data.getter.DataGetter
import app.dao.DaoProvider
import app.expand.ChannelExpand
import model.Channel
import source.ControlPanelSource

/**
 * Data source from which the Application results from
 */
class ApplicationSource(
    private val params: ApplicationConfig.PostChannelParams,
    private val daoProvider: DaoProvider,
) : ControlPanelSource {

    /**
     * No local value is offered before a fetch completes.
     */
    override suspend fun loadInitial(): Channel? = null

    /**
     * Looks up the stored channel by the fetched channel's channelId. If the query returns null,
     * the fetched data is returned as is. A non-null value that is not a Channel makes the cast
     * throw.
     */
    override suspend fun load(
        fetchResult: DataGetter.FetchResult
    ): Channel? = queryChannel(
        daoProvider = daoProvider,
        id = (fetchResult.data as Channel?)?.channelId,
        expand = params.expand.front as ChannelExpand
    ) ?: fetchResult.data
}
