/*
 * Stores and looks up UserAroundDB rows by first and last name through a SqlDriver, and converts
 * distance and pictureId between Int and Long with the injected adapter. Each insert notifies the
 * UserAroundDB table, so active selectByName queries signal their listeners again.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class UserAroundQueries(
        driver: SqlDriver,
    private val UserAroundDBAdapter: UserAroundDB.UserAroundDBAdapter
        ) : TransacterImpl(driver) {
   fun selectByName(firstName: String, lastName: String): Query<UserAroundDB> = selectByNameWithMapper(firstName, lastName, ::UserAroundDB)

  /**
   * Positions follow the SELECT * column order: distance, first name, last name, picture URL,
   * picture id. The two name columns are asserted non-null.
   */
  fun <T : Any> selectByNameWithMapper(firstName: String, lastName: String, mapper: (Int?, String, String, String?, Int?) -> T): Query<T> {
    return SelectByNameQuery(firstName, lastName) { cursor ->

        mapper(
            cursor.getLong(0)?.let { UserAroundDBAdapter.distanceAdapter.decode(it) },
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getLong(4)?.let { UserAroundDBAdapter.pictureIdAdapter.decode(it) })

    }
  }

  fun insert(
        UserAroundDB: UserAroundDB
  ) {
    // With INSERT OR REPLACE, a row that conflicts with an existing one on a unique key replaces
    // it. Values are bound by position, so the field order must match the table's columns.
    driver.execute(380867839, """
    |INSERT OR REPLACE INTO UserAroundDB
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
            bindLong(0, UserAroundDB.distance?.let { UserAroundDBAdapter.distanceAdapter.encode(it) })
            bindString(1, UserAroundDB.firstName)
            bindString(2, UserAroundDB.lastName)
            bindString(3, UserAroundDB.defaultPictureUrl)
            bindLong(4, UserAroundDB.pictureId?.let { UserAroundDBAdapter.pictureIdAdapter.encode(it) })
    }
    notifyQueries(380867839) { emit ->
      emit("UserAroundDB")
    }
  }

  /**
   * Listeners attach under the UserAroundDB table key, which is the same name that insert emits.
   */
  private inner class SelectByNameQuery<out T : Any>(
    val firstName: String,
  val lastName: String,
  mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("UserAroundDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("UserAroundDB", listener = listener)
    }


    /**
     * Both name parts must match exactly, and LIMIT 1 returns only the first match if several rows
     * share the name.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(-563354869, """
    |SELECT * FROM UserAroundDB
    |WHERE first_name = ? AND last_name = ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
                bindString(0, firstName)
      bindString(1, lastName)
            }


    override fun toString(): String = "UserAroundTable.sq:selectById"
  }
}
