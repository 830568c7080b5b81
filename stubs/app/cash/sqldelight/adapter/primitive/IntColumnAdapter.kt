// Stand-in for SQLDelight's primitive-adapters artifact (app.cash.sqldelight:primitive-adapters:2.0.2),
// which is not in the build's dependencies: the same class under the same name, stores an Int as INTEGER.
package app.cash.sqldelight.adapter.primitive

import app.cash.sqldelight.ColumnAdapter

object IntColumnAdapter : ColumnAdapter<Int, Long> {
    override fun decode(databaseValue: Long): Int = databaseValue.toInt()

    override fun encode(value: Int): Long = value.toLong()
}
