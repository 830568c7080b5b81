package feature.channel

import android.content.Context
import app.res3.ResourceIds

/**
 * Names the send-message input of the channel details screen from resources.
 */
class DefaultChannelFactory(private val context: Context) : ChannelFactory() {
    override fun getChannelName(): String = context.getString(ResourceIds.channelDetailsSendHint)
}
