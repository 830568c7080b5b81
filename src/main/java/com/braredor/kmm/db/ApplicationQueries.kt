/*
 * Loads and stores ApplicationDB rows keyed by id over a SqlDriver. The id, sybebexId and
 * babysitterId columns go through the adapters given to the constructor, while text and boolean
 * columns are bound and read as they are. insertOrReplace writes all twelve columns and then emits
 * "ApplicationDB". The selectById Query uses that same key for addListener and removeListener, so
 * observers of a lookup are told to query again after any write.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ApplicationQueries(
  driver: SqlDriver,
  private val ApplicationDBAdapter: ApplicationDB.ApplicationDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Builds an ApplicationDB from the twelve mapped columns, in the order the table returns them.
   */
  public fun selectById(id: Int): Query<ApplicationDB> = selectById(id) { _id, desc, inactiveReason,
      isActive, isNeedRideBack, isNeedToConfirm, isApprovedByParent,
      isApplicantInSmartAlert, sybebexId, babysitterId, weekDaysId,
      applicationAffinityId ->
    ApplicationDB(
      _id,
      desc,
      inactiveReason,
      isActive,
      isNeedRideBack,
      isNeedToConfirm,
      isApprovedByParent,
      isApplicantInSmartAlert,
      sybebexId,
      babysitterId,
      weekDaysId,
      applicationAffinityId
    )
  }

  /**
   * The twelve columns are read by index in table order. A null in column 0 makes the !! call
   * throw. weekDaysId and applicationAffinityId come through as raw strings, with no adapter.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    desc: String?,
    inactiveReason: String?,
    isActive: Boolean?,
    isNeedRideBack: Boolean?,
    isNeedToConfirm: Boolean?,
    isApprovedByParent: Boolean?,
    isApplicantInSmartAlert: Boolean?,
    sybebexId: Int?,
    babysitterId: Int?,
    weekDaysId: String?,
    applicationAffinityId: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.let { ApplicationDBAdapter.idAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getBoolean(4),
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getBoolean(7),
      cursor.getLong(8)?.let { ApplicationDBAdapter.sybebexIdAdapter.decode(it) },
      cursor.getLong(9)?.let { ApplicationDBAdapter.babysitterIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  public fun insertOrReplace(applicationDB: ApplicationDB) {
    // There are twelve placeholders, bound by index 0 through 11 below. Adding or reordering a
    // table column means updating both this count and every bind index.
    driver.execute(-1782492971, """
    |INSERT OR REPLACE INTO ApplicationDB
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 12) {
      // The id is not nullable, so it is always encoded.
      bindLong(0, ApplicationDBAdapter.idAdapter.encode(applicationDB.id))
      bindString(1, applicationDB.desc)
      bindString(2, applicationDB.inactiveReason)
      bindBoolean(3, applicationDB.isActive)
      bindBoolean(4, applicationDB.isNeedRideBack)
      bindBoolean(5, applicationDB.isNeedToConfirm)
      bindBoolean(6, applicationDB.isApprovedByParent)
      bindBoolean(7, applicationDB.isApplicantInSoldeNor)
      // Nullable Int fields go through ?.let, so a null property binds SQL NULL and the adapter is
      // never called.
      bindLong(8, applicationDB.sybebexId?.let {
          ApplicationDBAdapter.sybebexIdAdapter.encode(it) })
      bindLong(9, applicationDB.babysitterId?.let {
          ApplicationDBAdapter.babysitterIdAdapter.encode(it) })
      bindString(10, applicationDB.weekDaysId)
      bindString(11, applicationDB.applicationAffinityId)
    }
    // This runs after the write, so listeners query again only once the new row is in the table.
    notifyQueries(-1782492971) { emit ->
      emit("ApplicationDB")
    }
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("ApplicationDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("ApplicationDB", listener = listener)
    }

    /**
     * Binds the stored id on each execution. LIMIT 1 leaves at most one row in the cursor. With no
     * row, executeAsOneOrNull gives null and executeAsOne throws.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1568251617,
        """
    |SELECT * FROM ApplicationDB
    |WHERE id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindLong(0, ApplicationDBAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "ApplicationTable.sq:selectById"
  }
}
