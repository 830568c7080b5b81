/*
 * Contract for pending messages. Saving, deleting and retrying suspend through a Continuation, and
 * the pending, sending and failed messages are each exposed as a separate flow.
 */
package com.braredor.kmm.repository.message.pending;

import com.braredor.kmm.data.config.ChannelConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PendingMessageRepository2 {

  Flow getPendingMessagesFlow();

  Flow getSendingFlow();

  Object deletePendingMessage(ChannelConfig.ChannelConfigInfo params, Continuation continuation);

  Object savePendingMessage(ChannelConfig.PostParams params, Continuation continuation);

  Flow getFailedMessagesFlow();

  Object retryPendingMessage(ChannelConfig.GetAllFromChannelIdAndUserIdParam params, Continuation continuation);
}
