package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.util.result.SqlCursor
import app.util.result.SqlDriver

class UserAroundQueries(
        driver: SqlDriver,
    private val UserAroundDBAdapter: UserAroundDB.UserAroundDBAdapter
        ) : TransacterImpl(driver) {
   fun selectByName(first_name: String, last_name: String): Query<UserAroundDB> = selectByNameWithMapper(first_name, last_name, ::UserAroundDB)

  fun <T : Any> selectByNameWithMapper(first_name: String, last_name: String, mapper: (Int?, String, String, String?, Int?) -> T): Query<T> {
    // Positions follow table order. The first and last names must be non-null or `!!` throws.
    return SelectByNameQuery(first_name, last_name) { cursor ->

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
    // With no column list, the binds must match the table's column order exactly. Replace
    // overwrites the whole conflicting row.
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
    // Every insert notifies listeners registered on UserAroundDB.
    notifyQueries(380867839) { emit ->
      emit("UserAroundDB")
    }
  }

  private inner class SelectByNameQuery<out T : Any>(
    val first_name: String,
  val last_name: String,
  mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {

    /**
     * Both names must match exactly. If several rows share the name, `LIMIT 1` keeps one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(-563354869, """
    |SELECT * FROM UserAroundDB
    |WHERE first_name = ? AND last_name = ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
                bindString(0, first_name)
      bindString(1, last_name)
            }


    override fun toString(): String = "UserAroundTable.sq:selectById"
  }
}
