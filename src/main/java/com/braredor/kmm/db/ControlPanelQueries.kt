package com.braredor.kmm.db

import app.cash.sqldelight.d_2
import app.cash.sqldelight.f_2

@kotlin.Suppress("UNCHECKED_CAST")
public class ControlPanelQueries(
  driver: h4.d_2,
  private val ControlPanelDBAdapter: ControlPanelDB.ControlPanelDBAdapter,
) : f_2(driver) {
  /**
   * Passes the eight columns to the ControlPanelDB constructor in the order they are read.
   */
  public fun selectById(id: Int): d_2<ControlPanelDB> = selectById(id) { id_, categories,
      maxDistance, maxApplications, minPrice, isFilterAppliedToFavorite, isSybebexHiddenVisible,
      addressId_ ->
    ControlPanelDB(
      id_,
      categories,
      maxDistance,
      maxApplications,
      minPrice,
      isFilterAppliedToFavorite,
      isSybebexHiddenVisible,
      addressId_
    )
  }

  /**
   * SELECT * is read by position, so indices 0–7 must match the table's column order. A null id
   * throws, while null optional columns skip their adapter and stay null.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    categories: String?,
    maxDistance: Int?,
    maxApplications: Int?,
    minPrice: Int?,
    isFilterAppliedToFavorite: Boolean?,
    isSybebexHiddenVisible: Boolean?,
    addressId: Int?,
  ) -> T): d_2<T> = ControlPanelSelectByIdQuery(id) { cursor ->
    mapper(
      ControlPanelDBAdapter.id.a(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { ControlPanelDBAdapter.maxDistanceAdapter.a(it) },
      cursor.getLong(3)?.let { ControlPanelDBAdapter.maxApplicationsAdapter.a(it) },
      cursor.getLong(4)?.let { ControlPanelDBAdapter.minPriceAdapter.a(it) },
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getLong(7)?.let { ControlPanelDBAdapter.addressIdAdapter.a(it) }
    )
  }

  public fun insertOrReplace(ControlPanelDB: ControlPanelDB) {
    // VALUES names no columns, so bindings 0–7 must follow the table's column order. A row with
    // the same key is overwritten.
    X().p1(-1171293904, """
        |INSERT OR REPLACE INTO ControlPanelDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          m(0, ControlPanelDBAdapter.id.encode(ControlPanelDB.id))
          l(1, ControlPanelDB.categories)
          m(2, ControlPanelDB.maxDistance?.let { ControlPanelDBAdapter.maxDistanceAdapter.encode(it) })
          m(3, ControlPanelDB.maxApplications?.let { ControlPanelDBAdapter.maxApplicationsAdapter.encode(it) })
          m(4, ControlPanelDB.minPrice?.let { ControlPanelDBAdapter.minPriceAdapter.encode(it) })
          n(5, ControlPanelDB.isFilterAppliedToFavorite)
          n(6, ControlPanelDB.isSybebexHiddenVisible)
          m(7, ControlPanelDB.addressId?.let { ControlPanelDBAdapter.addressIdAdapter.encode(it) })
        }
    // Uses the same number as the write above and names the table written.
    Y(-1171293904) { emit ->
      emit("ControlPanelDB")
    }
  }

  private inner class ControlPanelSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (h4.c_2) -> T,
  ) : d_2<T>(mapper) {
    /**
     * LIMIT 1 returns at most one row for the id.
     */
    override fun <R> a(mapper: (h4.c_2) -> h4.b_2<R>): h4.b_2<R> =
        X().N0(-2115516612, """
    |SELECT * FROM ControlPanelDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
          m(0, ControlPanelDBAdapter.id.encode(id))
        }

    override fun toString(): String = "ControlPanelTable.sq:selectById"
  }
}
