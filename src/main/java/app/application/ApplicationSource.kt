package app.application

import com.braredor.kmm.data.config.ApplicationConfig
import com.braredor.kmm.db.ChannelQueries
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
     * No cached channel exists before the request runs, so the initial value is always null.
     */
    override suspend fun loadInitial(): Channel? = null

    /**
     * The stored channel with its expands is looked up by channelId. If that lookup returns null,
     * the Channel exactly as fetched is returned.
     */
    override suspend fun load(
        fetchResult: DataGetter.FetchResult
    ): Channel? = ChannelQueries.queryChannel(
        daoProvider = daoProvider,
        args = (fetchResult.data as Channel?)?.channelId,
        expand = params.value.local as ChannelExpand
    ) ?: (fetchResult.data as Channel?)
}
