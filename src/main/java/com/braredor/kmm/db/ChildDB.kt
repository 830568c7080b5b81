package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime as n_2

/**
 * Adapters convert between the Int or n_2 fields and Long columns; a null field skips its adapter
 * entirely.
 */
data class ChildDB(
    val id: Int,
    val defaultPictureUrl: String?,
    val firstName: String?,
    val birthday: n_2?,
    val pictureId: Int?,
    val userId: Int?,
) {

    class ChildDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<n_2, Long>,
        val pictureIdAdapter: ColumnAdapter<Int, Long>,
        val userIdAdapter: ColumnAdapter<Int, Long>,
    )
}
