/*
 * Holds one access row, an Int id with an optional level, compared and hashed by both fields; the
 * nested holder carries the ColumnAdapter that turns id into the Long the driver stores.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public class AccessDB(
  public val id: Int,
  public val level: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccessDB) return false

    if (id != other.id) return false
    if (level != other.level) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (level?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "AccessDB(id=$id, level=$level)"

  public class AccessDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
  )
}
