package com.braredor.kmm.feature.channel.list.sheet;

import com.braredor.R;

/** String resources of the babysitter chat list. */
public final class ChannelListStrings {
    public static final int channelListTitle = R.string.channel_list_title;

    private ChannelListStrings() {
    }
}
