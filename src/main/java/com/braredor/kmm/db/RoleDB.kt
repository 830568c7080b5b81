/*
 * Holds one RoleDB row, whose Int id is stored as Long through its adapter.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class RoleDB(
  public val id: Int,
  public val name: String,
) {
  public class RoleDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
