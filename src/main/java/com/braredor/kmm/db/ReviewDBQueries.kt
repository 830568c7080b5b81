/*
 * Reads and writes ReviewDB rows through a SqlDriver, using the adapter set passed in to turn each
 * stored Long column into its Int or LocalDateTime field; text and the Double score pass
 * unconverted. insert uses INSERT OR REPLACE and then notifies the ReviewDB table. SelectByIdQuery
 * registers its listeners under that name, so a listening selectById query re-runs after each
 * insert.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

public class ReviewDBQueries(
  driver: SqlDriver,
  private val ReviewDBAdapter: ReviewDB.ReviewDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<ReviewDB> = selectById(id) { id_, desc, sybebexAt,
      createdAt, sybebexId, userReviewedId, score, roleId, userId, childrenId ->
    ReviewDB(id_, desc, sybebexAt, createdAt, sybebexId, userReviewedId, score, roleId,
        userId, childrenId)
  }

  /**
   * The cursor is read column by column in table order when the query executes. Only column 0 is
   * forced non-null, and each other null column stays null without reaching its adapter.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    desc: String?,
    sybebexAt: LocalDateTime?,
    createdAt: LocalDateTime?,
    sybebexId: Int?,
    userReviewedId: Int?,
    score: Double?,
    roleId: Int?,
    userId: Int?,
    childrenId: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      ReviewDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { ReviewDBAdapter.sybebexAtAdapter.decode(it) },
      cursor.getLong(3)?.let { ReviewDBAdapter.createdAtAdapter.decode(it) },
      cursor.getLong(4)?.let { ReviewDBAdapter.sybebexIdAdapter.decode(it) },
      cursor.getLong(5)?.let { ReviewDBAdapter.userReviewedIdAdapter.decode(it) },
      cursor.getDouble(6),
      cursor.getLong(7)?.let { ReviewDBAdapter.roleIdAdapter.decode(it) },
      cursor.getLong(8)?.let { ReviewDBAdapter.userIdAdapter.decode(it) },
      cursor.getString(9)
    )
  }

  public fun insert(ReviewDB: ReviewDB) {
    // The ten binds must follow the table's column order because VALUES names no columns, and a
    // row clashing on a unique key is replaced. Null fields are bound as null rather than passed
    // to an adapter.
    driver.execute(1_728_409_503, """
        |INSERT OR REPLACE INTO ReviewDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindLong(0, ReviewDBAdapter.idAdapter.encode(ReviewDB.id))
          bindString(1, ReviewDB.desc)
          bindLong(2, ReviewDB.sybebexAt?.let(ReviewDBAdapter.sybebexAtAdapter::encode))
          bindLong(3, ReviewDB.createdAt?.let(ReviewDBAdapter.createdAtAdapter::encode))
          bindLong(4, ReviewDB.sybebexId?.let(ReviewDBAdapter.sybebexIdAdapter::encode))
          bindLong(5, ReviewDB.userReviewedId?.let(ReviewDBAdapter.userReviewedIdAdapter::encode))
          bindDouble(6, ReviewDB.score)
          bindLong(7, ReviewDB.roleId?.let(ReviewDBAdapter.roleIdAdapter::encode))
          bindLong(8, ReviewDB.userId?.let(ReviewDBAdapter.userIdAdapter::encode))
          bindString(9, ReviewDB.childrenId)
        }
    notifyQueries(1_728_409_503) { emit ->
      emit("ReviewDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ReviewDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ReviewDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(784_186_795, """
        |SELECT * FROM ReviewDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1)  {
          // The id is encoded with the same adapter insert uses, so the lookup compares against
          // the stored value; LIMIT 1 caps the result at one row.
          bindLong(0, ReviewDBAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "ReviewTable.sq:selectById"
  }
}
