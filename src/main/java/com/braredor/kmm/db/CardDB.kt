/*
 * Holds one row of card data; each Int column turns into a stored Long and back through its own
 * Adapter entry, while String columns are stored as they are.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class CardDB(
  public val id: Int,
  public val category: String?,
  public val background: String?,
  public val ctaLabel: String?,
  public val ctaUrl: String?,
  public val text: String?,
  public val priorityCard: Int?,
  public val priorityCategory: Int?,
  public val userAroundsId: String?,
  public val userId: Int?,
) {
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val priorityCardAdapter: ColumnAdapter<Int, Long>,
    public val priorityCategoryAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
