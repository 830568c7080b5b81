/*
 * Wraps a resulter outcome in a DataResource2 by copying its status, data and error and attaching
 * the request params. The timestamp is whatever cacheTtl the caller passes in, since there is no
 * default.
 */
package profile

import app.fetch.DataResource2
import app.model.Channel
import app.result.PostResultMapper
import com.braredor.kmm.data.config.AppConfig2
import com.braredor.kmm.repository.data.resulter.Resulter

internal class ProfileResulter(
	private val params: AppConfig2.GetChannelParams,
	private val cacheTtl: Long ,
) : PostResultMapper {

	override suspend fun map(result: Resulter.ResulterResult): DataResource2 {
		return DataResource2(
			status = result.status,
			data = result.data,
			error = result.error,
			timestamp = cacheTtl,
			request = params,
		)


	}
}
