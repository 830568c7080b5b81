package profile

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.ChannelExpand
import app.model.Channel
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.db.update.ExpandsUpdater
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

internal class ProfileStorer(
	private val params: AppConfig2.GetChannelParams,
	private val daoProvider: DaoProvider,
) : DataFetcher {

	override suspend fun fetch(fetchResult: DataGetter.FetchResult) {
		// Results that came from the database are not written back to it.
		if (fetchResult.origin == DataSource.DB) {
			return
		}

		// Null data writes nothing. Storing uses the source expand, the set the remote request
		// asked for.
		fetchResult.data?.let {
			ExpandsUpdater.applyExpands(daoProvider, it, params.expand.source as ChannelExpand)
		} ?: return
	}
}
