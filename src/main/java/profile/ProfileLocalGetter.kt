/*
 * Serves the database step of a channel read by looking up params.channelId with the front expand.
 * The cast throws if front is not a ChannelExpand.
 */
package profile

import app.dao.DaoProvider
import app.expand.ChannelExpand
import app.model.Channel
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.db.query.ChannelQueries
import com.braredor.kmm.repository.data.getter.DbDataGetter

internal class ProfileLocalGetter(
	private val params: AppConfig2.GetChannelParams,
	private val daoProvider: DaoProvider,
) : DbDataGetter() {

	override suspend fun fetch(): Channel? {
		return ChannelQueries.queryChannel(
			daoProvider = daoProvider,
			channelId = params.channelId,
			expand = params.expand.front as ChannelExpand,
		)
	}
}
