package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime as Birthday

data class ChannelDB(
  val id: Int,
  val createdAt: Birthday,
  val updatedAt: Birthday,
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
   * Only Int and Birthday columns get an adapter, each stored as Long. Boolean and String columns
   * such as messagesId have none. Nullable fields still take a non-null adapter type.
   */
  public class ColumnAdapters(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val createdAtAdapter: ColumnAdapter<Birthday, Long>,
    public val updatedAtAdapter: ColumnAdapter<Birthday, Long>,
    public val applicationIdAdapter: ColumnAdapter<Int, Long>,
    public val babysitterIdAdapter: ColumnAdapter<Int, Long>,
    public val sybebexIdAdapter: ColumnAdapter<Int, Long>,
    public val parentIdAdapter: ColumnAdapter<Int, Long>,
    public val nbUnreadMessagesAdapter: ColumnAdapter<Int, Long>,
    public val applicationIntentIdAdapter: ColumnAdapter<Int, Long>,
  )
}
