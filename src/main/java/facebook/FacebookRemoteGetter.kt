/*
 * Posts the request's Facebook token, plus an optional expand summary, through the feedback
 * service's sendFeedback call.
 */
package facebook

import app.network.FeedbackSender
import com.braredor.kmm.data.config.ConnectRepositoryConfig.ActionFacebookParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class FacebookRemoteGetter(
    private val params: ActionFacebookParams,
    private val service: FeedbackSender
) : ApiDataGetter() {

    override suspend fun fetch() =
        service.sendFeedback(hashMapOf(
            "facebook_access_token" to params.facebook
        ).apply {
            // The expand key is added only when summarize() returns non-null.
            params.expand.source.summarize()?.let {
                this["expand"] = it
            }
        })

}
