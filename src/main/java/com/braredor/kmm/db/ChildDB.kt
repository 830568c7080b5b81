package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

/**
 * Adapters convert between the Int or LocalDateTime fields and Long columns; a null field skips its adapter
 * entirely.
 */
data class ChildDB(
    val id: Int,
    val defaultPictureUrl: String?,
    val firstName: String?,
    val birthday: LocalDateTime?,
    val pictureId: Int?,
    val userId: Int?,
) {

    class ChildDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<LocalDateTime, Long>,
        val pictureIdAdapter: ColumnAdapter<Int, Long>,
        val userIdAdapter: ColumnAdapter<Int, Long>,
    )
}
