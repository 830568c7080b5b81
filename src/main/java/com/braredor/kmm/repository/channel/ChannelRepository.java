/*
 * Suspend-style contract for channels. Sync, update and leave take a Continuation, and sync and
 * update also take a timeout. Channel lists and unread counts are exposed as flows.
 */
package com.braredor.kmm.repository.channel;

import com.braredor.kmm.data.config.AppConfig2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ChannelRepository {

  Object syncChannel(AppConfig2.GetChannelParams params, long timeout, Continuation continuation);

  Flow getUnreadCountFlow();

  Object updateChannel(AppConfig2.PostChannelParams params, long timeout, Continuation continuation);

  Flow getChannelsFlow();

  Object leaveChannel(AppConfig2.GetChannelParams params, Continuation<? super app.model.Channel> continuation);
}
