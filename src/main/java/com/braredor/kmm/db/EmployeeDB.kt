package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class EmployeeDB(
  public val id: Int,
  public val is_active: Boolean?,
  public val company_id: Int?,
) {
  /**
   * The Int columns are stored as Long; is_active has no adapter here.
   */
  public class Adapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val company_idAdapter: ColumnAdapter<Int, Long>,
  )
}
