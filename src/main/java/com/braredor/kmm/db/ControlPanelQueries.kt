/*
 * Reads and writes ControlPanelDB rows through a SQLDelight driver, using the adapters in
 * ControlPanelDBAdapter to turn Int fields into the Long values stored in the columns and back.
 * selectById builds a lazy query object whose execute runs a one-row SELECT, and the cursor values
 * are passed by position to a mapper. The no-mapper overload passes them to the ControlPanelDB
 * constructor. insertOrReplace binds the eight columns in the same order and then notifies
 * listeners on the ControlPanelDB table, so observed selectById queries re-run.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl

@kotlin.Suppress("UNCHECKED_CAST")
public class ControlPanelQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val ControlPanelDBAdapter: ControlPanelDB.ControlPanelDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<ControlPanelDB> = selectById(id) { id_, categories,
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
   * Columns are read by index 0 to 7, which works only because SELECT * returns the table's
   * declared order. Column 0 is force-unwrapped, so a null id throws. The other null Longs skip
   * their adapter and stay null.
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
  ) -> T): Query<T> = ControlPanelSelectByIdQuery(id) { cursor ->
    mapper(
      ControlPanelDBAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { ControlPanelDBAdapter.maxDistanceAdapter.decode(it) },
      cursor.getLong(3)?.let { ControlPanelDBAdapter.maxApplicationsAdapter.decode(it) },
      cursor.getLong(4)?.let { ControlPanelDBAdapter.minPriceAdapter.decode(it) },
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getLong(7)?.let { ControlPanelDBAdapter.addressIdAdapter.decode(it) }
    )
  }

  public fun insertOrReplace(ControlPanelDB: ControlPanelDB) {
    // The VALUES list names no columns, so the binds below must follow the table's column order. A
    // row that conflicts on a unique key is replaced.
    driver.execute(-1171293904, """
        |INSERT OR REPLACE INTO ControlPanelDB
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
          bindLong(0, ControlPanelDBAdapter.idAdapter.encode(ControlPanelDB.id))
          bindString(1, ControlPanelDB.categories)
          bindLong(2, ControlPanelDB.maxDistance?.let { ControlPanelDBAdapter.maxDistanceAdapter.encode(it) })
          bindLong(3, ControlPanelDB.maxApplications?.let { ControlPanelDBAdapter.maxApplicationsAdapter.encode(it) })
          bindLong(4, ControlPanelDB.minPrice?.let { ControlPanelDBAdapter.minPriceAdapter.encode(it) })
          bindBoolean(5, ControlPanelDB.isFilterAppliedToFavorite)
          bindBoolean(6, ControlPanelDB.isSybebexHiddenVisible)
          bindLong(7, ControlPanelDB.addressId?.let { ControlPanelDBAdapter.addressIdAdapter.encode(it) })
        }
    // This uses the same identifier as the execute call above and runs only after the write, so
    // re-queried listeners see the new row.
    notifyQueries(-1171293904) { emit ->
      emit("ControlPanelDB")
    }
  }

  /**
   * It stores only the id until executed. Its listeners subscribe to the whole table, not to this
   * id.
   */
  private inner class ControlPanelSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ControlPanelDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ControlPanelDB", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>): app.cash.sqldelight.db.QueryResult<R> =
        driver.executeQuery(-2115516612, """
    |SELECT * FROM ControlPanelDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
          // This uses the same encoder as insertOrReplace, so the lookup compares against the
          // stored Long.
          bindLong(0, ControlPanelDBAdapter.idAdapter.encode(id))
        }

    override fun toString(): String = "ControlPanelTable.sq:selectById"
  }
}
