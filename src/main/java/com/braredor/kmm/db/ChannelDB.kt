package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

data class ChannelDB(
  val id: Int,
  val createdAt: LocalDateTime,
  val updatedAt: LocalDateTime,
  val isVisibleByBabysitter: Boolean,
  val isVisibleByParent: Boolean,
  val applicationId: Int,
  val babysitterId: Int?,
  val sybebexId: Int,
  val parentId: Int?,
  val messagesId: String?,
  val nbUnreadMessages: Int?,
  val applicationIntentId: Int?,
) {
  /**
   * Only Int and LocalDateTime columns get an adapter, each stored as Long. Boolean and String columns
   * such as messagesId have none. Nullable fields still take a non-null adapter type.
   */
  public class ColumnAdapters(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val updatedAtAdapter: ColumnAdapter<LocalDateTime, Long>,
    public val applicationIdAdapter: ColumnAdapter<Int, Long>,
    public val babysitterIdAdapter: ColumnAdapter<Int, Long>,
    public val sybebexIdAdapter: ColumnAdapter<Int, Long>,
    public val parentIdAdapter: ColumnAdapter<Int, Long>,
    public val nbUnreadMessagesAdapter: ColumnAdapter<Int, Long>,
    public val applicationIntentIdAdapter: ColumnAdapter<Int, Long>,
  )
}
