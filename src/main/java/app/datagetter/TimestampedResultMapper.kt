/*
 * Turns a resulter result into a data resource that carries the request params and a timestamp.
 */
package app.datagetter

import app.fetch.DataResource
import app.time.ClockProvider
import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder

/**
 * Maps a [Resulter.ResulterResult] to a [DataResource] stamped with the given time
 */
internal class TimestampedResultMapper(
    private val params: HuntGetParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

  /**
   * The default timestamp is taken once, at construction, so every resource one instance builds
   * carries that same time rather than the time of the build call.
   */
  override suspend fun build(result: Resulter.ResulterResult): DataResource {
    return DataResource(
        status = result.status,
        data = result.data,
        error = result.error,
        parameter = params.query,
        timestamp = timestamp,
        request = params,
    )
  }
}
