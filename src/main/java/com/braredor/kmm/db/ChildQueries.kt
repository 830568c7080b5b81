/*
 * Reads, deletes and upserts rows of the ChildDB table through a SQLDelight driver, converting Int
 * and LocalDateTime values to Long columns with the adapters in ChildDB.ChildDBAdapter. selectById
 * returns a lazy Query that listens on the "ChildDB" key. deleteById and insertOrReplace run their
 * SQL and then notify that same key, so listening queries re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import kotlinx.datetime.LocalDateTime

class ChildQueries(
    driver: app.cash.sqldelight.db.SqlDriver,
    private val ChildDBAdapter: ChildDB.ChildDBAdapter,
) :
    TransacterImpl(driver) {
    /**
     * Columns are read by position 0 to 5, so this relies on SELECT * returning ChildDB's columns
     * in that order. The id is forced non-null, while a null nullable column skips its adapter.
     */
    fun <T : Any> selectById(
        id: Int,
        mapper: (
            id: Int,
            defaultPictureUrl: String?,
            firstName: String?,
            birthday: LocalDateTime?,
            pictureId: Int?,
            userId: Int?,
        ) -> T,
    ): Query<T> = ChildSelectByIdQuery(id) { cursor ->
        mapper(
            ChildDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3)?.let { ChildDBAdapter.birthdayAdapter.decode(it) },
            cursor.getLong(4)?.let { ChildDBAdapter.pictureIdAdapter.decode(it) },
            cursor.getLong(5)?.let { ChildDBAdapter.userIdAdapter.decode(it) },
        )
    }

    /**
     * The lambda calls its first value id_ so that it does not shadow the id argument.
     */
    fun selectById(id: Int): Query<ChildDB> = selectById(id) {
        id_, defaultPictureUrl, firstName, birthday, pictureId, userId ->
            ChildDB(id_, defaultPictureUrl, firstName, birthday, pictureId, userId)
    }

    /**
     * An inner class, so that it can reach the enclosing driver and ChildDBAdapter.
     */
    private inner class ChildSelectByIdQuery<out T : Any>(
        val id: Int,
        mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Registers under "ChildDB", the same key that deleteById and insertOrReplace emit.
         */
        override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.addListener("ChildDB", listener = listener)
        }

        override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
          driver.removeListener("ChildDB", listener = listener)
        }

        /**
         * LIMIT 1 means the cursor holds at most one row, or none when no id matches.
         */
        override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> = driver.executeQuery(
            1860508885,
            """
            |SELECT * FROM ChildDB
            |WHERE id = ?
            |LIMIT 1
            """.trimMargin(),
            mapper,
            1,
        ) {
            // Encodes through the same idAdapter that insertOrReplace uses, so stored and searched
            // Long values match.
            bindLong(0, ChildDBAdapter.idAdapter.encode(id))
        }

        override fun toString(): String = "ChildTable.sq:selectById"
    }

    fun deleteById(id: Int) {
        driver.execute(986086916, """
        |DELETE FROM ChildDB
        |WHERE id = ?
        """.trimMargin(), 1) {
            bindLong(0, ChildDBAdapter.idAdapter.encode(id))
        }
        // Emits "ChildDB" after the delete so that queries listening on that key are told to
        // re-execute.
        notifyQueries(986086916) { emit ->
            emit("ChildDB")
        }
    }

    /**
     * Binds positionally, so the table's column order must match indexes 0 to 5. A conflicting
     * existing row is replaced rather than raising an error.
     */
    fun insertOrReplace(ChildDB: ChildDB) {
        driver.execute(-1490235703, """
        |INSERT OR REPLACE INTO ChildDB
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
            bindLong(0, ChildDBAdapter.idAdapter.encode(ChildDB.id))
            bindString(1, ChildDB.defaultPictureUrl)
            bindString(2, ChildDB.firstName)
            // A null birthday binds SQL NULL without calling the adapter.
            bindLong(3, ChildDB.birthday?.let { ChildDBAdapter.birthdayAdapter.encode(it) })
            bindLong(4, ChildDB.pictureId?.let { ChildDBAdapter.pictureIdAdapter.encode(it) })
            bindLong(5, ChildDB.userId?.let { ChildDBAdapter.userIdAdapter.encode(it) })
        }
        notifyQueries(-1490235703) { emit ->
            emit("ChildDB")
        }
    }
}
