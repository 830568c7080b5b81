/*
 * Holds one PictureDB row with a nullable url, plus the adapter converting its Int id to Long.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class Picture(
  public val id: Int,
  public val url: String?,
) {
  override fun toString(): String = "PictureDB(id=$id, url=$url)"

  public class PictureAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
