/*
 * Reads and writes PayWeekDB rows through a SQLDelight driver. The adapter passed to the
 * constructor converts weekNumber and year between Int and the Long values the driver binds and
 * reads. selectById returns a query object that runs its SELECT only when executed.
 * insertOrReplace writes a row, then notifies listeners keyed by the PayWeekDB name.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PayWeekDBQueries(
    driver: SqlDriver,
    private val PayWeekDBAdapter: PayWeekDB.PayWeekDBAdapter,
) : TransacterImpl(driver) {
    /**
     * This overload passes the five column values straight into the PayWeekDB constructor, in
     * column order.
     */
    public fun selectById(id: Long): ExecutableQuery<PayWeekDB> = selectById(id) { id_, weekNumber, year, chargesId, unpaidDaysId ->
        PayWeekDB(
            id_,
            weekNumber,
            year,
            chargesId,
            unpaidDaysId
        )
    }

    /**
     * Indexes 0 to 4 follow SELECT * column order. id is forced non-null with !!, while a null
     * Long skips decode and stays null.
     */
    public fun <T : Any> selectById(id: Long, mapper: (
        id: Long,
        weekNumber: Int?,
        year: Int?,
        chargesId: String?,
        unpaidDaysId: String?,
    ) -> T): ExecutableQuery<T> = SelectByIdQuery(id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)?.let { PayWeekDBAdapter.weekNumberAdapter.decode(it) },
            cursor.getLong(2)?.let { PayWeekDBAdapter.yearAdapter.decode(it) },
            cursor.getString(3),
            cursor.getString(4)
        )
    }

    public fun insertOrReplace(PayWeekDB: PayWeekDB) {
        // The same identifier is reused in notifyQueries below. The 5 matches the five
        // placeholders bound in the block.
        driver.execute(-2086583959, """
      |INSERT OR REPLACE INTO PayWeekDB
      |VALUES (?, ?, ?, ?, ?)
      """.trimMargin(), 5) {
            bindLong(0, PayWeekDB.id)
            // A null weekNumber or year binds SQL NULL without calling encode.
            bindLong(1, PayWeekDB.weekNumber?.let { PayWeekDBAdapter.weekNumberAdapter.encode(it) })
            bindLong(2, PayWeekDB.year?.let { PayWeekDBAdapter.yearAdapter.encode(it) })
            bindString(3, PayWeekDB.chargesId)
            bindString(4, PayWeekDB.unpaidDaysId)
        }
        // This runs after the write, so notified listeners see the new row.
        notifyQueries(-2086583959) { emit ->
            emit("PayWeekDB")
        }
    }

    /**
     * id is fixed when the query is created, and each execute binds it to the single placeholder.
     */
    private inner class SelectByIdQuery<out T : Any>(public val id: Long, mapper: (SqlCursor) -> T) : ExecutableQuery<T>(mapper) {
        public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1264160629, """
      |SELECT * FROM PayWeekDB
      |WHERE id = ?
      |LIMIT 1
      """.trimMargin(), mapper, 1) {
            bindLong(0, id)
        }

        public override fun toString(): String = "PayWeekTable.sq:selectById"
    }
}
