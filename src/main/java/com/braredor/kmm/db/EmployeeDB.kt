package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class EmployeeDB(
  public val id: Int,
  public val isActive: Boolean?,
  public val companyId: Int?,
) {
  /**
   * The Int columns are stored as Long; isActive has no adapter here.
   */
  public class EmployeeDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val companyIdAdapter: ColumnAdapter<Int, Long>,
  )
}
