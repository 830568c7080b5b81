/*
 * Reads and writes single rows of the SybebexDB table through a shared SqlDriver, turning column
 * values into Kotlin types with the adapters in SybebexDB.SybebexDBAdapter. selectById returns a
 * lazy Query backed by SelectByIdQuery, which runs its lookup only when a caller executes it,
 * binds the id and hands the row's cursor to a positional mapper. insert writes a whole row with
 * INSERT OR REPLACE and then notifies listeners registered under the "SybebexDB" key.
 * SelectByIdQuery registers under that same key, so an observed lookup re-runs after each insert.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.LocalDateTime

/**
 * Typed access to the SybebexDB table. Every read and write maps the table's 42 columns by
 * position, so a column added, removed or reordered in the table needs matching changes in the
 * mapper, the insert bindings and the parameter count.
 */
public class SybebexQueries(
  driver: SqlDriver,
  private val SybebexDBAdapter: SybebexDB.SybebexDBAdapter,
) : TransacterImpl(driver) {
  /**
   * Builds a SybebexDB from every column. The lambda's parameters are positional, so their
   * order must match the mapper signature below exactly, even though the names look
   * self-describing.
   */
  public fun selectById(id: Int): Query<SybebexDB> = selectById(id) { id_, desc, priceUnit,
      currency, timezone, schoolSubject, createdAt, startTime, localStartTime, nextLocalStartTime,
      endTime, localEndTime, price, categoryId, numberOfDaysToPay, schoolType, isArchived,
      isAppPaymentDesired, isDeclarationDesired, isBookedInSoldeNor, isMeInSoldeNor,
      isBookedInFavorite, isHistoryFailed, isHistorySuccess, isHidden, parentId, babysitterId,
      startAddressId, bookedApplicationIntentId, joinedApplicationIntentId, sybebexActionId,
      sybebexAffinityForControlPanelId, lastPaymentIntentId, channelsId, childrenId,
      favoriteBabysittersId, reviewsId, weekDaysId, payWeeksId, lastBabysitterViewersId,
      applicationIntentFeedId, nbActiveApplicationIntents ->
    SybebexDB(
      id = id_,
      desc = desc,
      priceUnit = priceUnit,
      currency = currency,
      timezone = timezone,
      schoolSubject = schoolSubject,
      createdAt = createdAt,
      startTime = startTime,
      localStartTime = localStartTime,
      nextLocalStartTime = nextLocalStartTime,
      endTime = endTime,
      localEndTime = localEndTime,
      price = price,
      categoryId = categoryId,
      numberOfDaysToPay = numberOfDaysToPay,
      schoolType = schoolType,
      isArchived = isArchived,
      isAppPaymentDesired = isAppPaymentDesired,
      isDeclarationDesired = isDeclarationDesired,
      isBookedInSoldeNor = isBookedInSoldeNor,
      isMeInSoldeNor = isMeInSoldeNor,
      isBookedInFavorite = isBookedInFavorite,
      isHistoryFailed = isHistoryFailed,
      isHistorySuccess = isHistorySuccess,
      isHidden = isHidden,
      parentId = parentId,
      babysitterId = babysitterId,
      startAddressId = startAddressId,
      bookedApplicationIntentId = bookedApplicationIntentId,
      joinedApplicationIntentId = joinedApplicationIntentId,
      sybebexActionId = sybebexActionId,
      sybebexAffinityForControlPanelId = sybebexAffinityForControlPanelId,
      lastPaymentIntentId = lastPaymentIntentId,
      channelsId = channelsId,
      childrenId = childrenId,
      favoriteBabysittersId = favoriteBabysittersId,
      reviewsId = reviewsId,
      weekDaysId = weekDaysId,
      payWeeksId = payWeeksId,
      lastBabysitterViewersId = lastBabysitterViewersId,
      applicationIntentFeedId = applicationIntentFeedId,
      nbActiveApplicationIntents = nbActiveApplicationIntents
    )
  }

  /**
   * Wraps the caller's mapper in a cursor lambda that reads indices 0 through 41 in table order.
   * Column 0 uses !!, so a row with a NULL id throws a NullPointerException instead of reaching
   * the mapper. For every other nullable column, ?.let skips the adapter when the stored value is
   * NULL, so decode never receives null. Boolean columns are read with getBoolean and no adapter.
   * Nothing is read until the returned Query is executed, and LIMIT 1 means the mapper runs at
   * most once per execution.
   */
  public fun <T : Any> selectById(id: Int, mapper: (
    id: Int,
    desc: String?,
    priceUnit: String?,
    currency: String?,
    timezone: String?,
    schoolSubject: String?,
    createdAt: LocalDateTime?,
    startTime: LocalDateTime?,
    localStartTime: LocalDateTime?,
    nextLocalStartTime: LocalDateTime?,
    endTime: LocalDateTime?,
    localEndTime: LocalDateTime?,
    price: Int?,
    categoryId: Int?,
    numberOfDaysToPay: Int?,
    schoolType: Int?,
    isArchived: Boolean?,
    isAppPaymentDesired: Boolean?,
    isDeclarationDesired: Boolean?,
    isBookedInSoldeNor: Boolean?,
    isMeInSoldeNor: Boolean?,
    isBookedInFavorite: Boolean?,
    isHistoryFailed: Boolean?,
    isHistorySuccess: Boolean?,
    isHidden: Boolean?,
    parentId: Int?,
    babysitterId: Int?,
    startAddressId: Int?,
    bookedApplicationIntentId: Int?,
    joinedApplicationIntentId: Int?,
    sybebexActionId: Int?,
    sybebexAffinityForControlPanelId: String?,
    lastPaymentIntentId: Int?,
    channelsId: String?,
    childrenId: String?,
    favoriteBabysittersId: String?,
    reviewsId: String?,
    weekDaysId: String?,
    payWeeksId: String?,
    lastBabysitterViewersId: String?,
    applicationIntentFeedId: Int?,
    nbActiveApplicationIntents: Int?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!.let(SybebexDBAdapter.idAdapter::decode),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)?.let(SybebexDBAdapter.createdAtAdapter::decode),
      cursor.getLong(7)?.let(SybebexDBAdapter.startTimeAdapter::decode),
      cursor.getLong(8)?.let(SybebexDBAdapter.localStartTimeAdapter::decode),
      cursor.getLong(9)?.let(SybebexDBAdapter.nextLocalStartTimeAdapter::decode),
      cursor.getLong(10)?.let(SybebexDBAdapter.endTimeAdapter::decode),
      cursor.getLong(11)?.let(SybebexDBAdapter.localEndTimeAdapter::decode),
      cursor.getLong(12)?.let(SybebexDBAdapter.priceAdapter::decode),
      cursor.getLong(13)?.let(SybebexDBAdapter.categoryIdAdapter::decode),
      cursor.getLong(14)?.let(SybebexDBAdapter.numberOfDaysToPayAdapter::decode),
      cursor.getLong(15)?.let(SybebexDBAdapter.schoolTypeAdapter::decode),
      cursor.getBoolean(16),
      cursor.getBoolean(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getBoolean(20),
      cursor.getBoolean(21),
      cursor.getBoolean(22),
      cursor.getBoolean(23),
      cursor.getBoolean(24),
      cursor.getLong(25)?.let(SybebexDBAdapter.parentIdAdapter::decode),
      cursor.getLong(26)?.let(SybebexDBAdapter.babysitterIdAdapter::decode),
      cursor.getLong(27)?.let(SybebexDBAdapter.startAddressIdAdapter::decode),
      cursor.getLong(28)?.let(SybebexDBAdapter.bookedApplicationIntentIdAdapter::decode),
      cursor.getLong(29)?.let(SybebexDBAdapter.joinedApplicationIntentIdAdapter::decode),
      cursor.getLong(30)?.let(SybebexDBAdapter.sybebexActionIdAdapter::decode),
      cursor.getString(31),
      cursor.getLong(32)?.let(SybebexDBAdapter.lastPaymentIntentIdAdapter::decode),
      cursor.getString(33),
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getLong(40)?.let(SybebexDBAdapter.applicationIntentFeedIdAdapter::decode),
      cursor.getLong(41)?.let(SybebexDBAdapter.nbActiveApplicationIntentsAdapter::decode)
    )
  }

  /**
   * The statement lists no columns, so values fill the table's columns in declaration order. Under
   * SQLite's OR REPLACE, a row that conflicts on a primary-key or unique constraint is deleted and
   * replaced by this one instead of raising an error.
   */
  public fun insert(SybebexDB: SybebexDB) {
    // The same identifier is passed to notifyQueries below, and it differs from the select's
    // identifier, so the driver can cache each statement separately.
    driver.execute(
      identifier = 1713758511,
      sql =
          """
          |INSERT OR REPLACE INTO SybebexDB
          |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
          """.trimMargin(),
      parameters = 42
    ) {
      // Bind indices must mirror the read indices in the selectById mapper: a value bound at index
      // 6 is read back by cursor.getLong(6). The id is encoded without a null check because the
      // model's id is non-null.
      bindLong(0, SybebexDBAdapter.idAdapter.encode(SybebexDB.id))
      bindString(1, SybebexDB.desc)
      bindString(2, SybebexDB.priceUnit)
      bindString(3, SybebexDB.currency)
      bindString(4, SybebexDB.timezone)
      bindString(5, SybebexDB.schoolSubject)
      // A null time binds NULL and skips the adapter. Otherwise the adapter's encode turns the
      // LocalDateTime into a Long, which the matching decode in selectById must turn back into the
      // same value.
      bindLong(6, SybebexDB.createdAt?.let(SybebexDBAdapter.createdAtAdapter::encode))
      bindLong(7, SybebexDB.startTime?.let(SybebexDBAdapter.startTimeAdapter::encode))
      bindLong(8, SybebexDB.localStartTime?.let(SybebexDBAdapter.localStartTimeAdapter::encode))
      bindLong(9, SybebexDB.nextLocalStartTime?.let(SybebexDBAdapter.nextLocalStartTimeAdapter::encode))
      bindLong(10, SybebexDB.endTime?.let(SybebexDBAdapter.endTimeAdapter::encode))
      bindLong(11, SybebexDB.localEndTime?.let(SybebexDBAdapter.localEndTimeAdapter::encode))
      bindLong(12, SybebexDB.price?.let(SybebexDBAdapter.priceAdapter::encode))
      bindLong(13, SybebexDB.categoryId?.let(SybebexDBAdapter.categoryIdAdapter::encode))
      bindLong(14, SybebexDB.numberOfDaysToPay?.let(SybebexDBAdapter.numberOfDaysToPayAdapter::encode))
      bindLong(15, SybebexDB.schoolType?.let(SybebexDBAdapter.schoolTypeAdapter::encode))
      // Nine booleans at indices 16 through 24 are bound as they are, with no adapter, matching
      // the plain getBoolean reads in the mapper.
      bindBoolean(16, SybebexDB.isArchived)
      bindBoolean(17, SybebexDB.isAppPaymentDesired)
      bindBoolean(18, SybebexDB.isDeclarationDesired)
      bindBoolean(19, SybebexDB.isBookedInSoldeNor)
      bindBoolean(20, SybebexDB.isMeInSoldeNor)
      bindBoolean(21, SybebexDB.isBookedInFavorite)
      bindBoolean(22, SybebexDB.isHistoryFailed)
      bindBoolean(23, SybebexDB.isHistorySuccess)
      bindBoolean(24, SybebexDB.isHidden)
      // Integer foreign-key-style columns go through per-column adapters. A null skips encoding
      // and stores NULL, which the mapper's ?.let turns back into null.
      bindLong(25, SybebexDB.parentId?.let(SybebexDBAdapter.parentIdAdapter::encode))
      bindLong(26, SybebexDB.babysitterId?.let(SybebexDBAdapter.babysitterIdAdapter::encode))
      bindLong(27, SybebexDB.startAddressId?.let(SybebexDBAdapter.startAddressIdAdapter::encode))
      bindLong(28,
          SybebexDB.bookedApplicationIntentId?.let(SybebexDBAdapter.bookedApplicationIntentIdAdapter::encode))
      bindLong(29,
          SybebexDB.joinedApplicationIntentId?.let(SybebexDBAdapter.joinedApplicationIntentIdAdapter::encode))
      bindLong(30,
          SybebexDB.sybebexActionId?.let(SybebexDBAdapter.sybebexActionIdAdapter::encode))
      // Index 31 is a String between the Long columns at 30 and 32. A change to this stretch must
      // keep the bind type in step with the cursor getter at the same index.
      bindString(31, SybebexDB.sybebexAffinityForControlPanelId)
      bindLong(32, SybebexDB.lastPaymentIntentId?.let(SybebexDBAdapter.lastPaymentIntentIdAdapter::encode))
      // Indices 33 through 39 are plain strings with no adapter, read back with getString at the
      // same positions.
      bindString(33, SybebexDB.channelsId)
      bindString(34, SybebexDB.childrenId)
      bindString(35, SybebexDB.favoriteBabysittersId)
      bindString(36, SybebexDB.reviewsId)
      bindString(37, SybebexDB.weekDaysId)
      bindString(38, SybebexDB.payWeeksId)
      bindString(39, SybebexDB.lastBabysitterViewersId)
      bindLong(40, SybebexDB.applicationIntentFeedId?.let(SybebexDBAdapter.applicationIntentFeedIdAdapter::encode))
      // Index 41 is the last of 42 bindings, matching both parameters = 42 and the 42
      // placeholders. Adding a column means updating all three together.
      bindLong(41, SybebexDB.nbActiveApplicationIntents?.let(SybebexDBAdapter.nbActiveApplicationIntentsAdapter::encode))
    }
    // Runs only after the statement succeeds. Listeners registered on "SybebexDB", such as
    // live selectById queries, are told to re-read.
    notifyQueries(1713758511) { emit ->
      emit("SybebexDB")
    }
  }

  /**
   * Declared inner so that execute and the listener methods can use the outer class's driver and
   * adapter. It keeps the id so that each execution binds the same key.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the literal table key "SybebexDB". That string must match the one insert
     * emits, or observers of this query are never told to re-read.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("SybebexDB", listener = listener)
    }

    /**
     * Uses the same key as addListener, so removing a listener undoes exactly that registration.
     */
    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("SybebexDB", listener = listener)
    }

    /**
     * Binds one parameter, as the final argument of 1 declares. Because of LIMIT 1, the mapper
     * sees at most one row, and a missing id yields an empty result instead of an error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(769535803,
        """
        |SELECT * FROM SybebexDB
        |WHERE id = ?
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      // Encodes the id through the same idAdapter that insert uses at bind index 0, so the WHERE
      // comparison matches the stored value.
      bindLong(0, SybebexDBAdapter.idAdapter.encode(id))
    }

    /**
     * Labels the query by its source file and statement name, so it can be identified when the
     * Query object is printed.
     */
    override fun toString(): String = "SybebexTable.sq:selectById"
  }
}
