package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2
import t90.n_2

class ChildQueries(
    driver: h4.d_2,
    private val ChildDBAdapter: ChildDB.ChildDBAdapter,
) :
    f_2(driver) {
    /**
     * Because the query uses SELECT *, cursor indexes 0–5 must follow the table's column order. id
     * is read with !! since it is never null.
     */
    fun <T : Any> selectById(
        id: Int,
        mapper: (
            id: Int,
            default_picture_url: String?,
            first_name: String?,
            birthday: n_2?,
            picture_id: Int?,
            user_id: Int?,
        ) -> T,
    ): d_2<T> = ChildSelectByIdQuery(id) { cursor ->
        mapper(
            ChildDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getLong(3)?.let { ChildDBAdapter.birthdayAdapter.decode(it) },
            cursor.getLong(4)?.let { ChildDBAdapter.picture_idAdapter.decode(it) },
            cursor.getLong(5)?.let { ChildDBAdapter.user_idAdapter.decode(it) },
        )
    }

    fun selectById(id: Int): d_2<ChildDB> = selectById(id) {
        id_, default_picture_url, first_name, birthday, picture_id, user_id ->
            ChildDB(id_, default_picture_url, first_name, birthday, picture_id, user_id)
    }

    private inner class ChildSelectByIdQuery<out T : Any>(
        val id: Int,
        mapper: (h4.c_2) -> T,
    ) : d_2<T>(mapper) {
        override fun <R> a(mapper: (h4.c_2) -> h4.b_2<R>): h4.b_2<R> = X().N0(
            1860508885,
            """
            |SELECT * FROM ChildDB
            |WHERE id = ?
            |LIMIT 1
            """.trimMargin(),
            mapper,
            1,
        ) {
            // Index 0 binds the single ? placeholder, which the 1 above counts.
            m(0, ChildDBAdapter.idAdapter.encode(id))
        }

        override fun toString(): String = "ChildTable.sq:selectById"
    }

    fun deleteById(id: Int) {
        X().p1(986086916, """
        |DELETE FROM ChildDB
        |WHERE id = ?
        """.trimMargin(), 1) {
            m(0, ChildDBAdapter.idAdapter.encode(id))
        }
        // Uses the same number as the statement above and names the table it wrote to.
        Y(986086916) { emit ->
            emit("ChildDB")
        }
    }

    fun insertOrReplace(ChildDB: ChildDB) {
        // Positional VALUES relies on the table's column order. A row with an existing id is
        // replaced, not duplicated.
        X().p1(-1490235703, """
        |INSERT OR REPLACE INTO ChildDB
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
            m(0, ChildDBAdapter.idAdapter.encode(ChildDB.id))
            l(1, ChildDB.default_picture_url)
            l(2, ChildDB.first_name)
            // A null field is bound as null without calling its adapter.
            m(3, ChildDB.birthday?.let { ChildDBAdapter.birthdayAdapter.encode(it) })
            m(4, ChildDB.picture_id?.let { ChildDBAdapter.picture_idAdapter.encode(it) })
            m(5, ChildDB.user_id?.let { ChildDBAdapter.user_idAdapter.encode(it) })
        }
        Y(-1490235703) { emit ->
            emit("ChildDB")
        }
    }
}
