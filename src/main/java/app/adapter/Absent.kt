package app.adapter

import app.cash.sqldelight.ColumnAdapter

/**
 * Column adapter for Int columns, which SQLite stores as INTEGER (Long).
 */
object Absent : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int = databaseValue.toInt()

    override fun encode(value: Int): Long = value.toLong()
}
