package app.report

import com.braredor.kmm.data.config.AbuseRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.AbuseExpand
import io.ktor.client.statement.HttpResponse
import app.network.QueryLoaderTwo as ReportService

/**
 * Abuse report remote data getter
 */
class ReportRemoteGetter(
    private val params: AbuseRepositoryConfig.PostParam,
    private val service: ReportService
) : ApiDataGetter(){

    override suspend fun fetch(): Any? {

        // Query params
        val args = hashMapOf<String, Any>()
        // Only ids that are present are sent. A missing sybebex or
        // application id leaves its key out.
        params.sybebexId?.let { args["sybebex_reported_id"] = it }
        params.applicationId?.let { args["application_reported_id"] = it }
        // The reported user and reason are always sent.
        args["user_reported_id"] = params.userId
        args["reason"] = params.reason

        // Query param expand
        (params.expand.source as AbuseExpand).let { expand ->
            expand.path?.let { args["expand"] = it }
        }

        // Call service
        return service.loadByParams(args)
    }
}
