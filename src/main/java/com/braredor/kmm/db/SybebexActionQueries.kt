/*
 * Reads and writes single rows of the SybebexActionDB table. The adapter converts the Int id to
 * and from a stored Long, and the five nullable Boolean flag columns go straight to the driver.
 * insert replaces a conflicting row and then notifies listeners under the table name. The Query
 * returned by selectById listens under that same name, so its observers re-query after each write.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class SybebexActionQueries(driver: SqlDriver, private val SybebexActionDBAdapter: SybebexActionDB.SybebexActionDBAdapter) : TransacterImpl(driver)
    {
      fun selectById(id: Int): Query<SybebexActionDB> = selectByIdMapped(id)
        { id_, hasDelete, hasEdit, hasEnd, hasUnbook, hasDuplicate ->
      SybebexActionDB(
        id_,
        hasDelete,
        hasEdit,
        hasEnd,
        hasUnbook,
        hasDuplicate
      )
      }

      /**
       * Only the id column is asserted non-null before decoding. A NULL flag column reaches the
       * mapper as null rather than false.
       */
      fun <R : Any> selectByIdMapped(id: Int, mapper: (Int, Boolean?, Boolean?, Boolean?, Boolean?,
        Boolean?) -> R): Query<R> =
        SybebexActionSelectByIdQuery(id) { cursor ->
        mapper(
          SybebexActionDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
          cursor.getBoolean(1),
          cursor.getBoolean(2),
          cursor.getBoolean(3),
          cursor.getBoolean(4),
          cursor.getBoolean(5)
        )
      }

      fun insert(SybebexActionDB: SybebexActionDB) {
        driver.execute(996000345, """
        |INSERT OR REPLACE INTO SybebexActionDB
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          // Bindings follow the table's column order: id at index 0, then the five flags at
          // indexes 1 to 5, which gives the six values matching the count passed above.
          bindLong(0, SybebexActionDBAdapter.idAdapter.encode(SybebexActionDB.id))
          bindBoolean(1, SybebexActionDB.hasDelete)
          bindBoolean(2, SybebexActionDB.hasEdit)
          bindBoolean(3, SybebexActionDB.hasEnd)
          bindBoolean(4, SybebexActionDB.hasUnbook)
          bindBoolean(5, SybebexActionDB.hasDuplicate)
        }
        notifyQueries(996000345) { emit ->
          emit("SybebexActionDB")
        }
      }

      private inner class SybebexActionSelectByIdQuery<out T : Any>(
        val actionId: Int,
        mapper: (SqlCursor) -> T
      ) : Query<T>(mapper) {
        override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.addListener("SybebexActionDB", listener = listener)
        }

        override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.removeListener("SybebexActionDB", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(51777637, """
          |SELECT * FROM SybebexActionDB
          |WHERE id = ?
          |LIMIT 1
          """.trimMargin(), mapper, 1) {
            // The Int id is encoded through the same adapter that insert uses, so the bound value
            // compares equal to the stored one.
            bindLong(0, SybebexActionDBAdapter.idAdapter.encode(actionId))
          }

        override fun toString(): String = "SybebexActionTable.sq:selectById"
      }

}
