package abuse

import app.fetch.DataResource
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import kotlinx.coroutines.flow.Flow

// The abuse repository calls under the names the report view models use: posting a report (abuse
// or unbooking) and the flow its results arrive on.

fun AbuseRepository.postAbuseStatus(): Flow<DataResource> = flow

fun AbuseRepository.statusFlow(): Flow<DataResource> = flow

suspend fun AbuseRepository.postAbuse(params: AbuseRepositoryConfig.PostParam) = post(params)

suspend fun AbuseRepository.sendReport(params: AbuseRepositoryConfig.PostParam) = post(params)
