/*
 * Declares the SQLDelight database as an interface that holds one query object per table and
 * extends Transacter, so any mix of these queries can run in one transaction. Callers never build
 * it directly: the companion's invoke hands a driver and the per-table adapters to newInstance,
 * and Schema comes from the schema extension for the same class. There are forty-nine query
 * properties but forty-seven adapter parameters, because placeQueries and huntQueries have no
 * adapter of their own.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import database.newInstance
import database.schema

/**
 * Extending Transacter gives callers transaction and transactionWithResult. In SQLDelight,
 * statements run inside one of these blocks commit or roll back together, and query listeners are
 * notified only once the outermost transaction commits.
 */
public interface Database : Transacter {
  /**
   * Each property returns the query object for one table. That object converts columns with the
   * adapter for the same table that was passed to invoke. For example, subscriptionDBQueries is a
   * SubscriptionDBQueries, whose constructor takes SubscriptionDB.Adapter.
   */
  public val addressQueries: AddressQueries

  public val affinitySybebexQueries: AffinitySybebexDBQueries

  public val messagePendingQueries: MessagePendingQueries

  public val kycDbQueries: KycDbQueries

  public val messageChatDBQueries: MessageChatDBQueries

  public val accessDBQueries: AccessDBQueries

  public val sybebexDayQueries: SybebexDayQueries

  public val applicationIntentFeedQueries: ApplicationIntentFeedQueries

  public val charterQueries: CharterQueries

  public val companyQueries: CompanyQueries

  public val roleQueries: RoleQueries

  public val userFeedQueries: UserFeedQueries

  public val controlPanelQueries: ControlPanelQueries

  public val affinityUserQueries: AffinityUserQueries

  public val payWeekDBQueries: PayWeekDBQueries

  public val chargeDbQueries: ChargeDbQueries

  public val sybebexViewQueries: SybebexViewQueries

  public val pictureDBQueries: PictureDBQueries

  public val favoriteBabysitterQueries: FavoriteBabysitterQueries

  public val badgeTrustDBQueries: BadgeTrustDBQueries

  public val abuseQueries: AbuseQueries

  /**
   * Channel rows map to ChannelDB. Its Int and LocalDateTime columns are converted through
   * ChannelDB.ColumnAdapters, which is the ChannelDBAdapter argument of invoke.
   */
  public val channelQueries: ChannelQueries

  public val creditCardQueries: CreditCardQueries

  public val applicationIntentQueries: ApplicationIntentQueries

  /**
   * No invoke parameter supplies an adapter for this table, so building the database needs nothing
   * extra for it.
   */
  public val placeQueries: PlaceQueries

  public val infoListQueries: InfoListQueries

  public val childQueries: ChildQueries

  public val userAroundQueries: UserAroundQueries

  public val sybebexActionQueries: SybebexActionQueries

  public val employeeDBQueries: EmployeeDBQueries

  public val deviceQueries: DeviceQueries

  public val planDBQueries: PlanDBQueries

  /**
   * Like placeQueries, this table has no adapter parameter in invoke.
   */
  public val huntQueries: HuntQueries

  public val sybebexFeedQueries: SybebexFeedQueries

  public val communityActionQueries: CommunityActionQueries

  public val weekDayQueries: WeekDayQueries

  public val badgeQueries: BadgeQueries

  public val applicationQueries: ApplicationQueries

  public val paymentIntentQueries: PaymentIntentQueries

  public val sybebexQueries: SybebexQueries

  /**
   * SubscriptionDBQueries both listens and notifies under the table key SubscriptionDB. An insert
   * made through this property therefore re-runs any observed selectById on it.
   */
  public val subscriptionDBQueries: SubscriptionDBQueries

  public val discountQueries: DiscountQueries

  public val reviewDBQueries: ReviewDBQueries

  public val badgeItemQueries: BadgeItemQueries

  public val payDayQueries: PayDayQueries

  public val affinityApplicationDBQueries: AffinityApplicationDBQueries

  public val userDBQueries: UserDBQueries

  public val cardQueries: CardQueries

  public val bankAccountQueries: BankAccountQueries

  /**
   * Database is an interface and cannot be constructed, so a call written as Database(driver, ...)
   * resolves to this companion's invoke.
   */
  public companion object {
    /**
     * The getter runs the schema extension on every access rather than caching a value. The
     * QueryResult.Value type marks a synchronous schema: its create and migrate finish before
     * returning, so it suits drivers that execute statements on the calling thread. Its version,
     * create and migrate let a driver build the tables on a first open and upgrade an older file.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = Database::class.schema

    /**
     * Builds the database from a driver plus one column adapter per table. Each adapter converts
     * that table's non-primitive columns, such as Int ids and LocalDateTime timestamps, to and from
     * Long. The adapters are passed to newInstance positionally, not by name, so their order here
     * must match what newInstance expects. Adding, removing or reordering a table means changing
     * the parameter list and the argument list together, in the same position. Several parameters
     * use holder or differently named adapter types, such as AbuseDBId.AbuseIdAdapterHolder and
     * AddressDB.AddressAdapters. These must stay as declared, because a mismatch only surfaces when
     * newInstance receives them.
     */
    public operator fun invoke(
      driver: SqlDriver,
      AbuseDBAdapter: AbuseDBId.AbuseIdAdapterHolder,
      AccessDBAdapter: AccessDB.AccessDBAdapter,
      AddressDBAdapter: AddressDB.AddressAdapters,
      AffinityApplicationDBAdapter: AffinityApplicationDB.AffinityApplicationDBAdapter,
      AffinitySybebexDBAdapter: AffinitySybebexDB.AffinitySybebexDBAdapter,
      AffinityUserDBAdapter: AffinityUserDB.AffinityUserDBAdapter,
      ApplicationDBAdapter: ApplicationDB.ApplicationDBAdapter,
      ApplicationIntentDBAdapter: ApplicationIntentDB.ApplicationIntentDBAdapter,
      ApplicationIntentFeedDBAdapter: ApplicationIntentFeedDB.ApplicationIntentFeedDBAdapter,
      SybebexActionDBAdapter: SybebexActionDB.SybebexActionDBAdapter,
      SybebexDBAdapter: SybebexDB.SybebexDBAdapter,
      SybebexDayDBAdapter: SybebexDayDB.SybebexDayDBAdapter,
      SybebexFeedDBAdapter: SybebexFeedDB.SybebexFeedDBAdapter,
      SybebexViewDBAdapter: IdAdapterHolder,
      BadgeDBAdapter: BadgeDB.BadgeDBAdapter,
      BadgeItemDBAdapter: BadgeItemDB.BadgeItemAdapters,
      BadgeTrustDBAdapter: BadgeTrustDB.BadgeTrustDBAdapter,
      BankAccountDBAdapter: BankAccountDB.BankAccountDBAdapter,
      CardDBAdapter: CardDB.Adapter,
      ChannelDBAdapter: ChannelDB.ColumnAdapters,
      ChargeDBAdapter: ChargeDB.ChargeDBAdapters,
      CharterDBAdapter: CharterDB.CharterDBAdapter,
      ChildDBAdapter: ChildDB.ChildDBAdapter,
      CommunityActionDBAdapter: CommunityActionDb.CommunityActionAdapters,
      CompanyDBAdapter: CompanyDB.CompanyDBAdapter,
      ControlPanelDBAdapter: ControlPanelDB.ControlPanelDBAdapter,
      CreditCardDBAdapter: CreditCard.CreditCardAdapter,
      DeviceDBAdapter: DeviceDB.DeviceDBAdapter,
      DiscountDBAdapter: DiscountDB.AmountOffAdapter,
      EmployeeDBAdapter: EmployeeDB.EmployeeDBAdapter,
      FavoriteBabysitterDBAdapter: FavoriteBabysitterDB.FavoriteBabysitterDBAdapter,
      InfoListDBAdapter: InfoListDB.InfoListDBAdapter,
      KycDBAdapter: KycDB.KycDBAdapters,
      MessageChatDBAdapter: MessageChatDB.MessageChatDBAdapter,
      MessagePendingDBAdapter: MessagePendingDB.MessagePendingDBAdapter,
      PayDayDBAdapter: PayDayDb.PayDayAdapters,
      PayWeekDBAdapter: PayWeekDB.PayWeekDBAdapter,
      PaymentIntentDBAdapter: PaymentIntentDB.PaymentIntentDBAdapter,
      PictureDBAdapter: Picture.PictureAdapter,
      PlanDBAdapter: PlanDB.PlanDBAdapter,
      ReviewDBAdapter: ReviewDB.ReviewDBAdapter,
      RoleDBAdapter: RoleDB.RoleDBAdapter,
      SubscriptionDBAdapter: SubscriptionDB.Adapter,
      UserAroundDBAdapter: UserAroundDB.UserAroundDBAdapter,
      UserDBAdapter: UserDB.UserDBAdapter,
      UserFeedDBAdapter: UserFeedDB.UserFeedDBAdapter,
      WeekDayDBAdapter: WeekDayDB.WeekDayDBAdapter,
    ): Database = Database::class.newInstance(
        driver,
        AbuseDBAdapter,
        AccessDBAdapter,
        AddressDBAdapter,
        AffinityApplicationDBAdapter,
        AffinitySybebexDBAdapter,
        AffinityUserDBAdapter,
        ApplicationDBAdapter,
        ApplicationIntentDBAdapter,
        ApplicationIntentFeedDBAdapter,
        SybebexActionDBAdapter,
        SybebexDBAdapter,
        SybebexDayDBAdapter,
        SybebexFeedDBAdapter,
        SybebexViewDBAdapter,
        BadgeDBAdapter,
        BadgeItemDBAdapter,
        BadgeTrustDBAdapter,
        BankAccountDBAdapter,
        CardDBAdapter,
        ChannelDBAdapter,
        ChargeDBAdapter,
        CharterDBAdapter,
        ChildDBAdapter,
        CommunityActionDBAdapter,
        CompanyDBAdapter,
        ControlPanelDBAdapter,
        CreditCardDBAdapter,
        DeviceDBAdapter,
        DiscountDBAdapter,
        EmployeeDBAdapter,
        FavoriteBabysitterDBAdapter,
        InfoListDBAdapter,
        KycDBAdapter,
        MessageChatDBAdapter,
        MessagePendingDBAdapter,
        PayDayDBAdapter,
        PayWeekDBAdapter,
        PaymentIntentDBAdapter,
        PictureDBAdapter,
        PlanDBAdapter,
        ReviewDBAdapter,
        RoleDBAdapter,
        SubscriptionDBAdapter,
        UserAroundDBAdapter,
        UserDBAdapter,
        UserFeedDBAdapter,
        WeekDayDBAdapter,
    )
  }
}
