package app.client.factory

import android.content.Context
import app.community.ui.CommunityCommonDataMapper
import app.model.InfoRequest
import com.braredor.kmm.client.remote.RemoteUrls

object ClientFactory {
    /** The call form the community row holders use: `ClientFactory.instance.create(...)`. */
    val instance: ClientFactory get() = this

    fun create(
        context: Context,
        user: InfoRequest,
        requestConfig: RemoteUrls
    ): ClientWrapper {
        // Context is used only to build the subtitle text; user and requestConfig go into the
        // community data directly.
        val mapper = CommunityCommonDataMapper
        return ClientWrapper(
            mapper.createCommunityCommonData(
                user,
                mapper.buildSubtitleText(context, user),
                requestConfig
            )
        )
    }
}
