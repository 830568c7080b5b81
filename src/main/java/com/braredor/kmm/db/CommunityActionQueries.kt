package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2

public class CommunityActionQueries(
  driver: h4.d_2,
  private val communityActionDBAdapter: CommunityActionDb.CommunityActionAdapters,
) : f_2(driver) {
  public fun selectById(id: Int): d_2<CommunityActionDb> = selectById(id) { id_, favorite,
      elderel, pelsavex ->
    CommunityActionDb(
      id_,
      favorite,
      elderel,
      pelsavex
    )
  }

  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    favorite: String?,
    elderel: String?,
    pelsavex: String?,
  ) -> T): d_2<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      communityActionDBAdapter.idAdapter.`a`(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun insertOrReplace(communityActionDb: CommunityActionDb) {
    // VALUES has no column list, so the four bindings below must follow the table's column order.
    // A row with the same key replaces the old one instead of failing.
    X().p1(50749126, """
    |INSERT OR REPLACE INTO CommunityActionDB
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      m(0,
          communityActionDBAdapter.idAdapter.encode(communityActionDb.id))
      l(1, communityActionDb.favorite)
      l(2, communityActionDb.elderel)
      l(3, communityActionDb.pelsavex)
    }
    Y(50749126) { emit ->
      emit("CommunityActionDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (h4.c_2) -> T,
  ) : d_2<T>(mapper) {
    public override fun <R> a(mapper: (h4.c_2) -> R): h4.b_2<R> {
      // LIMIT 1 returns at most one row, even if id were not unique.
      return X().N0(-893473582, """
      |SELECT * FROM CommunityActionDB
      |WHERE id = ?
      |LIMIT 1
      """.trimMargin(), mapper, 1) {
        m(0,
            communityActionDBAdapter.idAdapter.encode(id))
      }
    }

    public override fun toString(): String = "CommunityActionTable.sq:selectById"
  }
}
