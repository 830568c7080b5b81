/*
 * Holds one database row with an Int id and three nullable text fields, plus the adapter its Long
 * id column needs.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class CommunityActionDb(
    public val id: Int,
    public val favorite: String?,
    public val elderel: String?,
    public val pelsavex: String?,
) {
    public class CommunityActionAdapters(
        public val idAdapter: ColumnAdapter<Int, Long>,
    )

    /**
     * The printed name ends in an upper-case DB, which does not match the class name.
     */
    override fun toString(): String =
        "CommunityActionDB(id=$id, favorite=$favorite, elderel=$elderel, pelsavex=$pelsavex)"
}
