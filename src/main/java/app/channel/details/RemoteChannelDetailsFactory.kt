package app.channel.details

import com.braredor.kmm.client.remote.RemoteUrls

/**
 * Concrete [ChannelDetailsFactory].
 */
class RemoteChannelDetailsFactory(
    apiConfig: RemoteUrls,
    fallbackEnabled: Boolean
) : ChannelDetailsFactory(apiConfig, fallbackEnabled)
