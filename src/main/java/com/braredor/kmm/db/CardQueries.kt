/*
 * Reads, writes and deletes CardDB rows through a SqlDriver, passing the id, priority and user id
 * columns through CardDB.Adapter on the way in and out. Each write runs its statement and then
 * notifies listeners keyed on CardDB, which is the key SelectByIdQuery registers under, so a live
 * selectById query is told to re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CardQueries(
  driver: SqlDriver,
  private val CardDBAdapter: CardDB.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 9, so the mapper's parameter order must match the table's
   * column order; id is asserted non-null, and a NULL in any other column reaches the mapper as
   * null without calling its adapter.
   */
  fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    category: String?,
    background: String?,
    ctaLabel: String?,
    ctaUrl: String?,
    text: String?,
    priorityCard: Int?,
    priorityCategory: Int?,
    userAroundsId: String?,
    userId: Int?
  ) -> T): Query<T> {
    return SelectByIdQuery(id) { cursor ->
      mapper(
        CardDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)?.let { CardDBAdapter.priorityCardAdapter.decode(it) },
        cursor.getLong(7)?.let { CardDBAdapter.priorityCategoryAdapter.decode(it) },
        cursor.getString(8),
        cursor.getLong(9)?.let { CardDBAdapter.userIdAdapter.decode(it) }
      )
    }
  }

  fun selectById(id: Int): Query<CardDB> = selectById(id, CardRowFactory)

  fun deleteById(id: Int) {
    // The same identifier is passed to notifyQueries below, and listeners are notified after the
    // statement whether or not a row matched.
    driver.execute(678734434, """
    |DELETE FROM CardDB
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindLong(0, CardDBAdapter.idAdapter.encode(id))
    }
        .also {
          notifyQueries(
              678734434,
              CardDeleteNotifier,
          )
        }
  }

  /** The form the card adapter calls: the same insert-or-replace. */
  fun insert(cardDB: CardDB) = insertOrReplace(cardDB)

  fun insertOrReplace(CardDB: CardDB) {
    // VALUES has no column list, so the ten binds must follow the table's column order; a row
    // conflicting on a unique key replaces the existing one.
    driver.execute(-1797588185, """
    |INSERT OR REPLACE INTO CardDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
      bindLong(0, CardDBAdapter.idAdapter.encode(CardDB.id))
      bindString(1, CardDB.category)
      bindString(2, CardDB.background)
      bindString(3, CardDB.ctaLabel)
      bindString(4, CardDB.ctaUrl)
      bindString(5, CardDB.text)
      // Null fields bind NULL and skip the adapter.
      bindLong(6, CardDB.priorityCard?.let { CardDBAdapter.priorityCardAdapter.encode(it) })
      bindLong(7,
          CardDB.priorityCategory?.let { CardDBAdapter.priorityCategoryAdapter.encode(it) })
      bindString(8, CardDB.userAroundsId)
      bindLong(9, CardDB.userId?.let { CardDBAdapter.userIdAdapter.encode(it) })
    }
        .also {
          notifyQueries(-1797588185, CardInsertNotifier)
        }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("CardDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("CardDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1553156403,
        """
    |SELECT * FROM CardDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, CardDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "CardTable.sq:selectById"
  }
}
