package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class CardDB(
  public val id: Int,
  public val category: String?,
  public val background: String?,
  public val cta_label: String?,
  public val cta_url: String?,
  public val text: String?,
  public val priority_card: Int?,
  public val priority_category: Int?,
  public val user_arounds_id: String?,
  public val user_id: Int?,
) {
  /**
   * Only the Int columns get adapters because SQLite hands integers back as Long. The String
   * columns are read as they are.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val priority_cardAdapter: ColumnAdapter<Int, Long>,
    public val priority_categoryAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
