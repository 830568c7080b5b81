/*
 * Holds one FavoriteBabysitterDB row, with adapters mapping both Int fields to stored Long values.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class FavoriteBabysitterDB(
  public val id: Int,
  public val userId: Int?,
) {
  public class FavoriteBabysitterDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
