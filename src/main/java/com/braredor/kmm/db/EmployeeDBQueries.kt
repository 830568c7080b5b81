/*
 * Reads and writes EmployeeDB rows keyed by an Int id, which is stored as a Long through the
 * adapter's id conversion. isActive is stored as a boolean, and companyId is nullable and goes
 * through its own adapter. selectById runs a single-row lookup and maps the cursor into an
 * EmployeeDB or a caller type. insertOrReplace writes a row and then notifies "EmployeeDB"
 * listeners so that observed queries refresh.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class EmployeeDBQueries(
  driver: SqlDriver,
  private val EmployeeDBAdapter: EmployeeDB.EmployeeDBAdapter,
) : TransacterImpl(driver) {
  public fun selectById(id: Int): Query<EmployeeDB> = selectById(
      id = id
  ) { id_, isActive, companyId ->
    EmployeeDB(
      id_,
      isActive,
      companyId
    )
  }

  /**
   * Column 0 is asserted non-null and then decoded with idAdapter. A null in column 2 stays null.
   */
  public fun <T : Any> selectById(id: Int, mapper: (id: Int, isActive: Boolean?, companyId: Int?) ->
      T): Query<T> = EmployeeSelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { EmployeeDBAdapter.idAdapter.decode(it) },
      cursor.getBoolean(1),
      cursor.getLong(2)?.let { EmployeeDBAdapter.companyIdAdapter.decode(it) }
    )
  }

  public fun insertOrReplace(EmployeeDB: EmployeeDB): Unit {
    driver.execute(
      identifier = -1974412727,
      sql = """
      |INSERT OR REPLACE INTO EmployeeDB
      |VALUES (?, ?, ?)
      """.trimMargin(),
      parameters = 3
    ) {
      // The id is encoded with the same idAdapter that the lookup uses when it binds its
      // parameter, so stored keys and search keys take the same form.
      bindLong(0, EmployeeDBAdapter.idAdapter.encode(EmployeeDB.id))
      bindBoolean(1, EmployeeDB.isActive)
      bindLong(2, EmployeeDB.companyId?.let { EmployeeDBAdapter.companyIdAdapter.encode(it) })
    }
    notifyQueries(-1974412727) { emit ->
      emit("EmployeeDB")
    }
  }

  private inner class EmployeeSelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("EmployeeDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("EmployeeDB", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
        identifier = 1376331861,
        sql = """
        |SELECT * FROM EmployeeDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(),
        mapper = mapper,
        parameters = 1
    ) {
      // The parameter is encoded exactly as in insertOrReplace. Without that, WHERE id = ? could
      // compare values stored in different forms.
      bindLong(0, EmployeeDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "EmployeeTable.sq:selectById"
  }
}
