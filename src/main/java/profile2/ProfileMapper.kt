/*
 * Turns a resulter outcome into a DataResource, copying status, data and error and tagging it with
 * the front expand, the name and the params.
 */
package profile2

import app.clock.ClockProvider
import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

/**
 * Mapper for profile
 */
class ProfileMapper(
	private val params: ChildPostParams,
	private val timestamp: Long = ClockProvider.Default.now().toEpochMillis()
):ResultBuilder {
	/**
	 * timestamp is fixed when the mapper is constructed, so every result mapped by one instance
	 * carries the same value.
	 */
	override suspend fun map(result: ResulterResult): DataResource = with(result) {
		return DataResource(
			status = status,
			data = data,
			error = error,
			expand = params.expand.front,
			parameter = params.name,
			timestamp = timestamp,
			request = params
		)
	}

}
