package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class CharterDB(
public val id: Int,
public val isSigned: Boolean?,
public val userId: Int?,
) {
    /**
     * id and userId are stored as Long; isSigned has no adapter.
     */
    public class CharterDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
    )
}
