package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import t90.n_2

/**
 * Adapters convert between the Int or n_2 fields and Long columns; a null field skips its adapter
 * entirely.
 */
data class ChildDB(
    val id: Int,
    val default_picture_url: String?,
    val first_name: String?,
    val birthday: n_2?,
    val picture_id: Int?,
    val user_id: Int?,
) {

    class ChildDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<n_2, Long>,
        val picture_idAdapter: ColumnAdapter<Int, Long>,
        val user_idAdapter: ColumnAdapter<Int, Long>,
    )
}
