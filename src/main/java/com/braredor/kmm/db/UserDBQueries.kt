/*
 * Reads, inserts and deletes rows of the UserDB table through a SQLDelight driver, turning each
 * stored long back into an Int or LocalDateTime with the per-column adapters in UserDBAdapter.
 * Both writes bind their values by position, run the statement, then call notifyQueries with the
 * table name "UserDB". SelectByIdQuery registers its listeners under that same name, so an
 * observed selectById result is told to re-run after any insert or delete. Binding indexes and
 * cursor indexes assume the table's column order, so a change to the schema's columns must be
 * matched in insert and in both selectById overloads.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import kotlinx.datetime.LocalDateTime

/**
 * UserDBAdapter supplies the encode/decode pair for every column stored as a long; TransacterImpl
 * supplies notifyQueries and transaction support over the same driver.
 */
public class UserDBQueries(
  driver: app.cash.sqldelight.db.SqlDriver,
  private val UserDBAdapter: UserDB.UserDBAdapter,
) : TransacterImpl(driver) {
  /**
   * The id is encoded through userIdAdapter before binding, the same encoding selectById binds, so
   * the two statements match the same stored value; an id with no row deletes nothing but
   * listeners are still notified.
   */
  public fun deleteById(`id`: Int) {
    // The numeric identifier is the driver's key for this statement, so each distinct SQL
    // statement in the class uses its own value.
    driver.execute(
      identifier = -596782649,
      sql = """
      |DELETE FROM UserDB
      |WHERE id = ?
      """.trimMargin(),
      parameters = 1
    ) {
      bindLong(0, UserDBAdapter.userIdAdapter.encode(`id`))
    }
    // Runs after the DELETE so that listeners of "UserDB" re-query and see the row gone.
    notifyQueries(-596782649, { emit ->
      emit("UserDB")
    })
  }

  /**
   * Feeds the 46 decoded columns positionally into the UserDB constructor, so the constructor's
   * parameter order must match the column order; the lambda's parameter names have no effect on
   * which value goes where.
   */
  public fun selectById(`id`: Int): Query<UserDB> = selectById(`id`) { userId, country, description,
      email, facebookId, firstName, lastName, locale, defaultPictureUrl, education, telephone,
      birthday, createdAt, currentAddressId, currentPictureId, facebookFriendsTotalCount,
      historyCount, averageReviewScore, isBanned, hasBasicData, isSubscribed, isCguAccepted,
      isEmailAccepted, isTelephoneVerified, badgeTrustId, bankAccountId, charterId,
      communityActionId, companyId, controlPanelId, creditCardId, employeeId, kycId, roleId,
      subscriptionId, userAffinityId, accessesId, addressesId, cardsId, babysitterChannelsId,
      childrenId, discountsId, picturesId, reviewsId, sybebexFeedId, userFeedId ->
    UserDB(
      userId,
      country,
      description,
      email,
      facebookId,
      firstName,
      lastName,
      locale,
      defaultPictureUrl,
      education,
      telephone,
      birthday,
      createdAt,
      currentAddressId,
      currentPictureId,
      facebookFriendsTotalCount,
      historyCount,
      averageReviewScore,
      isBanned,
      hasBasicData,
      isSubscribed,
      isCguAccepted,
      isEmailAccepted,
      isTelephoneVerified,
      badgeTrustId,
      bankAccountId,
      charterId,
      communityActionId,
      companyId,
      controlPanelId,
      creditCardId,
      employeeId,
      kycId,
      roleId,
      subscriptionId,
      userAffinityId,
      accessesId,
      addressesId,
      cardsId,
      babysitterChannelsId,
      childrenId,
      discountsId,
      picturesId,
      reviewsId,
      sybebexFeedId,
      userFeedId
    )
  }

  /**
   * Cursor index n is the nth column of SELECT *. Column 0 is read with !!, so a NULL id throws a
   * NullPointerException. Nullable long columns pass through ?.let, so NULL stays null and never
   * reaches an adapter. The double and boolean columns are returned as read, with no adapter.
   */
  public fun <T : Any> selectById(`id`: Int, mapper: (
    userId: Int,
    country: String?,
    description: String?,
    email: String?,
    facebookId: String?,
    firstName: String?,
    lastName: String?,
    locale: String?,
    defaultPictureUrl: String?,
    education: String?,
    telephone: String?,
    birthday: LocalDateTime?,
    createdAt: LocalDateTime?,
    currentAddressId: Int?,
    currentPictureId: Int?,
    facebookFriendsTotalCount: Int?,
    historyCount: Int?,
    averageReviewScore: Double?,
    isBanned: Boolean?,
    hasBasicData: Boolean?,
    isSubscribed: Boolean?,
    isCguAccepted: Boolean?,
    isEmailAccepted: Boolean?,
    isTelephoneVerified: Boolean?,
    badgeTrustId: String?,
    bankAccountId: Int?,
    charterId: Int?,
    communityActionId: Int?,
    companyId: Int?,
    controlPanelId: Int?,
    creditCardId: Int?,
    employeeId: Int?,
    kycId: Int?,
    roleId: Int?,
    subscriptionId: Int?,
    userAffinityId: String?,
    accessesId: String?,
    addressesId: String?,
    cardsId: String?,
    babysitterChannelsId: String?,
    childrenId: String?,
    discountsId: String?,
    picturesId: String?,
    reviewsId: String?,
    sybebexFeedId: Int?,
    userFeedId: Int?,
  ) -> T): Query<T> = SelectByIdQuery(`id`) { cursor ->
    mapper(
      UserDBAdapter.userIdAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { UserDBAdapter.birthdayAdapter.decode(it) },
      cursor.getLong(12)?.let { UserDBAdapter.createdAtAdapter.decode(it) },
      cursor.getLong(13)?.let { UserDBAdapter.currentAddressIdAdapter.decode(it) },
      cursor.getLong(14)?.let { UserDBAdapter.currentPictureIdAdapter.decode(it) },
      cursor.getLong(15)?.let { UserDBAdapter.facebookFriendsTotalCountAdapter.decode(it) },
      cursor.getLong(16)?.let { UserDBAdapter.historyCountAdapter.decode(it) },
      cursor.getDouble(17),
      cursor.getBoolean(18),
      cursor.getBoolean(19),
      cursor.getBoolean(20),
      cursor.getBoolean(21),
      cursor.getBoolean(22),
      cursor.getBoolean(23),
      cursor.getString(24),
      cursor.getLong(25)?.let { UserDBAdapter.bankAccountIdAdapter.decode(it) },
      cursor.getLong(26)?.let { UserDBAdapter.charterIdAdapter.decode(it) },
      cursor.getLong(27)?.let { UserDBAdapter.communityActionIdAdapter.decode(it) },
      cursor.getLong(28)?.let { UserDBAdapter.companyIdAdapter.decode(it) },
      cursor.getLong(29)?.let { UserDBAdapter.controlPanelIdAdapter.decode(it) },
      cursor.getLong(30)?.let { UserDBAdapter.creditCardIdAdapter.decode(it) },
      cursor.getLong(31)?.let { UserDBAdapter.employeeIdAdapter.decode(it) },
      cursor.getLong(32)?.let { UserDBAdapter.kycIdAdapter.decode(it) },
      cursor.getLong(33)?.let { UserDBAdapter.roleIdAdapter.decode(it) },
      cursor.getLong(34)?.let { UserDBAdapter.subscriptionIdAdapter.decode(it) },
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      cursor.getString(42),
      cursor.getString(43),
      cursor.getLong(44)?.let { UserDBAdapter.sybebexFeedIdAdapter.decode(it) },
      cursor.getLong(45)?.let { UserDBAdapter.userFeedIdAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE lets SQLite delete any existing row that conflicts on a unique key, such as
   * the same id, before inserting this one, so the call both creates and overwrites. The value 46
   * must equal the number of placeholders and of bind calls below.
   */
  public fun insert(UserDB: UserDB) {
    driver.execute(
      identifier = 1221862028,
      sql = """
      |INSERT OR REPLACE INTO UserDB
      |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
      """.trimMargin(),
      parameters = 46
    ) {
      // Only the id is encoded unconditionally because it is non-null; every other Int or
      // LocalDateTime property is encoded only when present, and otherwise NULL is bound.
      bindLong(0, UserDBAdapter.userIdAdapter.encode(UserDB.id))
      bindString(1, UserDB.country)
      // The desc property fills column 2, which selectById hands back as the description
      // parameter.
      bindString(2, UserDB.desc)
      bindString(3, UserDB.email)
      bindString(4, UserDB.facebookId)
      bindString(5, UserDB.firstName)
      bindString(6, UserDB.lastName)
      bindString(7, UserDB.locale)
      bindString(8, UserDB.defaultPictureUrl)
      bindString(9, UserDB.education)
      bindString(10, UserDB.telephone)
      // The LocalDateTime is stored as the long produced by birthdayAdapter; it only reads back
      // equal if selectById's decode undoes this encode.
      bindLong(11, UserDB.birthday?.let { UserDBAdapter.birthdayAdapter.encode(it) })
      bindLong(12, UserDB.createdAt?.let { UserDBAdapter.createdAtAdapter.encode(it) })
      bindLong(13, UserDB.currentAddressId?.let { UserDBAdapter.currentAddressIdAdapter.encode(it) })
      bindLong(14, UserDB.currentPictureId?.let { UserDBAdapter.currentPictureIdAdapter.encode(it) })
      bindLong(15, UserDB.facebookFriendsTotalCount?.let {
          UserDBAdapter.facebookFriendsTotalCountAdapter.encode(it) })
      bindLong(16, UserDB.historyCount?.let { UserDBAdapter.historyCountAdapter.encode(it) })
      // The score and the six flags are bound directly with no adapter, mirroring the getDouble
      // and getBoolean reads at the same indexes.
      bindDouble(17, UserDB.averageReviewScore)
      bindBoolean(18, UserDB.isBanned)
      bindBoolean(19, UserDB.hasBasicData)
      bindBoolean(20, UserDB.isSubscribed)
      bindBoolean(21, UserDB.isCguAccepted)
      bindBoolean(22, UserDB.isEmailAccepted)
      bindBoolean(23, UserDB.isTelephoneVerified)
      bindString(24, UserDB.badgeTrustId)
      bindLong(25, UserDB.bankAccountId?.let { UserDBAdapter.bankAccountIdAdapter.encode(it) })
      bindLong(26, UserDB.charterId?.let { UserDBAdapter.charterIdAdapter.encode(it) })
      bindLong(27, UserDB.communityActionId?.let { UserDBAdapter.communityActionIdAdapter.encode(it)
          })
      bindLong(28, UserDB.companyId?.let { UserDBAdapter.companyIdAdapter.encode(it) })
      bindLong(29, UserDB.controlPanelId?.let { UserDBAdapter.controlPanelIdAdapter.encode(it) })
      bindLong(30, UserDB.creditCardId?.let { UserDBAdapter.creditCardIdAdapter.encode(it) })
      bindLong(31, UserDB.employeeId?.let { UserDBAdapter.employeeIdAdapter.encode(it) })
      bindLong(32, UserDB.kycId?.let { UserDBAdapter.kycIdAdapter.encode(it) })
      bindLong(33, UserDB.roleId?.let { UserDBAdapter.roleIdAdapter.encode(it) })
      bindLong(34, UserDB.subscriptionId?.let { UserDBAdapter.subscriptionIdAdapter.encode(it) })
      bindString(35, UserDB.userAffinityId)
      bindString(36, UserDB.accessesId)
      bindString(37, UserDB.addressesId)
      bindString(38, UserDB.cardsId)
      bindString(39, UserDB.babysitterChannelsId)
      bindString(40, UserDB.childrenId)
      bindString(41, UserDB.discountsId)
      bindString(42, UserDB.picturesId)
      bindString(43, UserDB.reviewsId)
      bindLong(44, UserDB.sybebexFeedId?.let { UserDBAdapter.sybebexFeedIdAdapter.encode(it)
          })
      bindLong(45, UserDB.userFeedId?.let { UserDBAdapter.userFeedIdAdapter.encode(it) })
    }
    // Same table key as in deleteById, so an upsert also re-triggers an observed selectById.
    notifyQueries(1221862028, { emit ->
      emit("UserDB")
    })
  }

  /**
   * An inner class, so each execution reaches the outer driver and UserDBAdapter. It keeps the
   * requested id so the id can be bound again every time the query runs.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val `id`: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under "UserDB", the name both writes emit, which ties this query's refresh to
     * those writes.
     */
    override fun addListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.addListener("UserDB", listener = listener)
    }

    override fun removeListener(listener: app.cash.sqldelight.Query.Listener) {
      driver.removeListener("UserDB", listener = listener)
    }

    /**
     * The SQL runs again and the id is re-encoded on each execution, so a re-run after
     * notification reads current data. LIMIT 1 caps the result at one row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = 277639320,
      sql = """
          |SELECT * FROM UserDB
          |WHERE id = ?
          |LIMIT 1
          """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindLong(0, UserDBAdapter.userIdAdapter.encode(`id`))
    }

    /**
     * A fixed label naming the source file and query, seen when the query object is printed or
     * logged.
     */
    override fun toString(): String = "UserTable.sq:selectById"
  }
}
