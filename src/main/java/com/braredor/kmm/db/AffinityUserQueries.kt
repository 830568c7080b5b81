/*
 * Reads and writes rows of the AffinityUserDB table through a SqlDriver, turning the two Int
 * columns into stored Longs and back through the adapters passed in. selectById returns a lazy
 * SelectByIdQuery that runs its SELECT only when executed and listens on the AffinityUserDB table.
 * insertOrReplace writes a row, then emits that table name so registered queries are told to
 * re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class AffinityUserQueries(
      driver: SqlDriver,
      private val AffinityUserDBAdapter: AffinityUserDB.AffinityUserDBAdapter,
    ) : TransacterImpl(driver) {
      public fun selectById(id: String): Query<AffinityUserDB> = selectById(id) { id_, friendsInCommon, distanceToUser ->
      AffinityUserDB(
        id_,
        friendsInCommon,
        distanceToUser
      )
    }

    /**
     * Columns are read by position, so 0, 1 and 2 must follow the table's column order from SELECT
     * *. A null id throws through the !! assertion, while a null numeric column stays null and
     * skips the adapter.
     */
    public fun <T : Any> selectById(id: String, mapper: (id: String, friendsInCommon: Int?, distanceToUser: Int?) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getLong(1)?.let { AffinityUserDBAdapter.friendsInCommonAdapter.decode(it) },
        cursor.getLong(2)?.let { AffinityUserDBAdapter.distanceToUserAdapter.decode(it) }
      )
    }

      public fun insertOrReplace(AffinityUserDB: AffinityUserDB) {
        // Positional VALUES means the three bindings must follow the table's column order; under
        // SQLite, a row that breaks a unique constraint is replaced instead of failing.
        driver.execute(139197252, """
        |INSERT OR REPLACE INTO AffinityUserDB
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, AffinityUserDB.id)
    bindLong(1, AffinityUserDB.friendsInCommon?.let { friendsInCommon ->
      AffinityUserDBAdapter.friendsInCommonAdapter.encode(friendsInCommon)
    })
    bindLong(2, AffinityUserDB.distanceToUser?.let { distanceToUser ->
      AffinityUserDBAdapter.distanceToUserAdapter.encode(distanceToUser)
    })
        }
            // Tell listeners of the AffinityUserDB table that it changed
            notifyQueries(139197252) { emit ->
              emit("AffinityUserDB")
            }
      }

      /**
       * Listeners attach under the table name that insertOrReplace emits, which links a write to
       * the re-running of this query.
       */
      private inner class SelectByIdQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T,
      ) : Query<T>(mapper) {
        override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.addListener("AffinityUserDB", listener = listener)
        }

        override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.removeListener("AffinityUserDB", listener = listener)
        }

        /**
         * LIMIT 1 gives at most one row, and an unknown id gives none.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-805025456, """
            |SELECT * FROM AffinityUserDB
            |WHERE id = ?
            |LIMIT 1
            """.trimMargin(), mapper, 1) {
          bindString(0, id)
        }

        override fun toString(): String = "AffinityUserTable.sq:selectById"
      }
    }
