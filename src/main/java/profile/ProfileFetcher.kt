/*
 * Reads a channel from the local database for the resulter. The fallback looks up the requested
 * channel id, and load looks up the id of whatever a getter returned. Both use the front expand.
 */
package profile

import app.dao.DaoProvider
import app.expand.ChannelExpand
import app.model.Channel
import app.source.ControlPanelSource
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.db.query.ChannelQueries
import com.braredor.kmm.repository.data.getter.DataGetter

internal class ProfileFetcher(
	private val params: AppConfig2.GetChannelParams,
	private val daoProvider: DaoProvider,
) : ControlPanelSource {

	override suspend fun getFallback(): Channel? {
		return ChannelQueries.queryChannel(
			daoProvider = daoProvider,
			channelId = params.channelId,
			expand = params.expand.front as ChannelExpand,
		)
	}

	override suspend fun load(fetchResult: DataGetter.FetchResult): Channel? {
		// If the stored lookup finds nothing, load returns the fetched data unchanged. A non-null
		// result that is not a Channel fails the cast.
		return ChannelQueries.queryChannel(
			daoProvider = daoProvider,
			channelId = (fetchResult.data as Channel?)?.channelId,
			expand = params.expand.front as ChannelExpand,
		) ?: fetchResult.data
	}
}
