package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import time.Birthday

data class ChannelDB(
  val id: Int,
  val created_at: Birthday,
  val updated_at: Birthday,
  val is_visible_by_babysitter: Boolean,
  val is_visible_by_parent: Boolean,
  val application_id: Int,
  val babysitter_id: Int?,
  val sybebex_id: Int,
  val parent_id: Int?,
  val messages_id: String?,
  val nb_unread_messages: Int?,
  val application_intent_id: Int?,
) {
  /**
   * Only Int and Birthday columns get an adapter, each stored as Long. Boolean and String columns
   * such as messages_id have none. Nullable fields still take a non-null adapter type.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val created_atAdapter: ColumnAdapter<Birthday, Long>,
    public val updated_atAdapter: ColumnAdapter<Birthday, Long>,
    public val application_idAdapter: ColumnAdapter<Int, Long>,
    public val babysitter_idAdapter: ColumnAdapter<Int, Long>,
    public val sybebex_idAdapter: ColumnAdapter<Int, Long>,
    public val parent_idAdapter: ColumnAdapter<Int, Long>,
    public val nb_unread_messagesAdapter: ColumnAdapter<Int, Long>,
    public val application_intent_idAdapter: ColumnAdapter<Int, Long>,
  )
}
