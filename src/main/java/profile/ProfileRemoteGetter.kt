package profile

import app.expand.ChannelExpand
import app.network.EventRecorder
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class ProfileRemoteGetter(
	private val params: AppConfig2.GetChannelParams,
	private val service: EventRecorder,
) : ApiDataGetter() {

	/**
	 * The expand query parameter is sent only when describe() yields a value; otherwise the query
	 * map is empty. This uses the source expand, not the front one.
	 */
	override suspend fun fetch(): Any? {
		val expands = HashMap<String, String>()
		(params.expand.source as ChannelExpand).describe()?.let {
			expands["expand"] = it
		}

		return service.recordEventFor(params.channelId, expands)
	}
}
