/*
 * Builds a SendMessageModel whose first argument is an empty string and whose second is the
 * subclass's channel name.
 */
package feature.channel;

import com.braredor.kmm.feature.channel.details.SendMessageModel;

public abstract class ChannelFactory {
    public final SendMessageModel createChannel() {
        String channelName = getChannelName();
        return new SendMessageModel(
                "",
                channelName
        );
    }

    public abstract String getChannelName();
}
