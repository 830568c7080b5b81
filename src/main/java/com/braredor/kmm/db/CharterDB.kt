package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

data class CharterDB(
public val id: Int,
public val is_signed: Boolean?,
public val user_id: Int?,
) {
    /**
     * id and user_id are stored as Long; is_signed has no adapter.
     */
    public class CharterDBAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val user_idAdapter: ColumnAdapter<Int, Long>,
    )
}
