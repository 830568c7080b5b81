/*
 * Contract for chat messages. Fetching and sending suspend through a Continuation, while message
 * edits and read and unread counters are plain calls. Messages, typing, connection state and
 * unread counts are exposed as flows.
 */
package com.braredor.kmm.repository.message.chat;

import com.braredor.kmm.data.config.MessageConfigs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ChatMessageRepository {
  void updateMessage(MessageConfigs.PendingPostParams params);

  Object fetchMessages(MessageConfigs.GetParams params, long timeout, Continuation continuation);

  Flow getTypingFlow();

  Flow getConnectionStateFlow();

  void setLastReadIndex(int index);

  Flow getUnreadCountFlow();

  Object sendMessage(MessageConfigs.InsertParam params, Continuation<? super app.model.MessageChat> continuation);

  void setUnreadCount(int count);

  Flow getMessagesFlow();
}
