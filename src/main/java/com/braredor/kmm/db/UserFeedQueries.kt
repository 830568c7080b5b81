package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Statements on UserFeedDB; columns are read and bound in the table's column order.
 */
public class UserFeedQueries(
  driver: SqlDriver,
  private val userFeedDBAdapter: UserFeedDB.UserFeedDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<UserFeedDB> = SelectByIdQuery(id) { cursor ->
    UserFeedDB(
      cursor.getLong(0)!!.let { userFeedDBAdapter.idAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)
    )
  }

  public fun insertOrReplace(userFeedDB: UserFeedDB) {
    driver.execute(1697243776, """
    |INSERT OR REPLACE INTO UserFeedDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      bindLong(0, userFeedDBAdapter.idAdapter.encode(userFeedDB.id))
      bindString(1, userFeedDB.godparentsId)
      bindString(2, userFeedDB.pendingGodparentsIds)
      bindString(3, userFeedDB.godchildrenId)
      bindString(4, userFeedDB.pendingGodchildrenId)
      bindString(5, userFeedDB.suggestedGodchildrenId)
      bindString(6, userFeedDB.favoriteBabysittersId)
      bindString(7, userFeedDB.favoriteParentsId)
      bindString(8, userFeedDB.friendsId)
      bindString(9, userFeedDB.commonFriendsId)
      bindString(10, userFeedDB.addressBookFriendsId)
      bindString(11, userFeedDB.facebookFriendsId)
      bindString(12, userFeedDB.enterpriseFriendsId)
    }
    notifyQueries(1697243776) { emit ->
      emit("UserFeedDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("UserFeedDB", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("UserFeedDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1471617464, """
    |SELECT * FROM UserFeedDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, userFeedDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "UserFeedDB.sq:selectById"
  }
}
