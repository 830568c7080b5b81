package com.braredor.kmm.db

import app.cash.sqldelight.db.QueryResult
import app.util.result.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import impl.newInstance
import impl.schema

/**
 * Entry point exposing one queries object per table. Each accessor returns the queries class built
 * over that table's adapter.
 */
public interface Database {
  public fun addressQueries(): AddressQueries

  public fun affinitySybebexQueries(): AffinitySybebexDBQueries

  public fun messagePendingQueries(): MessagePendingQueries

  public fun kycDbQueries(): KycDbQueries

  public fun messageChatDBQueries(): MessageChatDBQueries

  public fun accessDBQueries(): AccessDBQueries

  public fun sybebexDayQueries(): SybebexDayQueries

  public fun applicationIntentFeedQueries(): ApplicationIntentFeedQueries

  public fun charterQueries(): CharterQueries

  public fun companyQueries(): CompanyQueries

  public fun roleQueries(): RoleQueries

  public fun userFeedQueries(): UserFeedQueries

  public fun controlPanelQueries(): ControlPanelQueries

  public fun affinityUserQueries(): AffinityUserQueries

  public fun payWeekDBQueries(): PayWeekDBQueries

  public fun chargeDbQueries(): ChargeDbQueries

  public fun sybebexViewQueries(): SybebexViewQueries

  public fun pictureDBQueries(): PictureDBQueries

  public fun favoriteBabysitterQueries(): FavoriteBabysitterQueries

  public fun badgeTrustDBQueries(): BadgeTrustDBQueries

  public fun abuseQueries(): AbuseQueries

  public fun channelQueries(): ChannelQueries

  public fun creditCardQueries(): CreditCardQueries

  public fun applicationIntentQueries(): ApplicationIntentQueries

  public fun placeQueries(): PlaceQueries

  public fun infoListQueries(): InfoListQueries

  public fun childQueries(): ChildQueries

  public fun userAroundQueries(): UserAroundQueries

  public fun sybebexActionQueries(): SybebexActionQueries

  public fun employeeDBQueries(): EmployeeDBQueries

  public fun deviceQueries(): DeviceQueries

  public fun planDBQueries(): PlanDBQueries

  public fun huntQueries(): HuntQueries

  public fun sybebexFeedQueries(): SybebexFeedQueries

  public fun communityActionQueries(): CommunityActionQueries

  public fun weekDayQueries(): WeekDayQueries

  public fun badgeQueries(): BadgeQueries

  public fun applicationQueries(): ApplicationQueries

  public fun paymentIntentQueries(): PaymentIntentQueries

  public fun sybebexQueries(): SybebexQueries

  /**
   * The returned SubscriptionDBQueries shares this database's driver, so its inserts notify
   * listeners registered through the same driver.
   */
  public fun subscriptionDBQueries(): SubscriptionDBQueries

  public fun discountQueries(): DiscountQueries

  public fun reviewDBQueries(): ReviewDBQueries

  public fun badgeItemQueries(): BadgeItemQueries

  public fun payDayQueries(): PayDayQueries

  public fun affinityApplicationDBQueries(): AffinityApplicationDBQueries

  public fun userDBQueries(): UserDBQueries

  public fun cardQueries(): CardQueries

  public fun bankAccountQueries(): BankAccountQueries

  public companion object {
    /**
     * A getter, not a stored field, so Database::class.schema is looked up again on every access.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = Database::class.schema

    /**
     * Builds the database from a driver plus one column adapter per table. Each adapter converts
     * that table's non-primitive columns, such as Int ids and Birthday timestamps, to and from
     * Long. The adapters are passed to newInstance positionally, not by name, so their order here
     * must match what newInstance expects. Adding, removing or reordering a table means changing
     * the parameter list and the argument list together, in the same position. Several parameters
     * use holder or differently named adapter types, such as AbuseDBId.AbuseIdAdapterHolder and
     * Address.AddressAdapter. These must stay as declared, because a mismatch only surfaces when
     * newInstance receives them.
     */
    public operator fun invoke(
      driver: SqlDriver,
      AbuseDBAdapter: AbuseDBId.AbuseIdAdapterHolder,
      AccessDBAdapter: AccessDB.Adapter,
      AddressDBAdapter: Address.AddressAdapter,
      AffinityApplicationDBAdapter: AffinityApplicationDB.Adapter,
      AffinitySybebexDBAdapter: AffinitySybebexDB.Adapter,
      AffinityUserDBAdapter: AffinityUserDB.Adapter,
      ApplicationDBAdapter: ApplicationDB.Adapter,
      ApplicationIntentDBAdapter: ApplicationIntent.ApplicationIntentAdapter,
      ApplicationIntentFeedDBAdapter: ApplicationIntentFeedDB.Adapter,
      SybebexActionDBAdapter: SybebexActionDB.Adapter,
      SybebexDBAdapter: Sybebex.Adapter,
      SybebexDayDBAdapter: SybebexDayDB.Adapter,
      SybebexFeedDBAdapter: SybebexFeedDB.Adapter,
      SybebexViewDBAdapter: SybebexViewDB.Adapter,
      BadgeDBAdapter: BadgeDB.Adapter,
      BadgeItemDBAdapter: BadgeItemDB.Adapter,
      BadgeTrustDBAdapter: BadgeTrustDB.Adapter,
      BankAccountDBAdapter: BankAccountDB.Adapter,
      CardDBAdapter: CardDB.Adapter,
      ChannelDBAdapter: ChannelDB.Adapter,
      ChargeDBAdapter: ChargeDB.Adapter,
      CharterDBAdapter: CharterDB.Adapter,
      ChildDBAdapter: ChildDB.Adapter,
      CommunityActionDBAdapter: CommunityActionDb.Adapter,
      CompanyDBAdapter: CompanyDB.Adapter,
      ControlPanelDBAdapter: ControlPanelDB.Adapter,
      CreditCardDBAdapter: CreditCard.Adapter,
      DeviceDBAdapter: DeviceDB.Adapter,
      DiscountDBAdapter: DiscountDB.Adapter,
      EmployeeDBAdapter: EmployeeDB.Adapter,
      FavoriteBabysitterDBAdapter: FavoriteBabysitterDB.Adapter,
      InfoListDBAdapter: InfoListDB.Adapter,
      KycDBAdapter: KycDb.Adapter,
      MessageChatDBAdapter: MessageChatDB.Adapter,
      MessagePendingDBAdapter: MessagePendingDB.Adapter,
      PayDayDBAdapter: PayDayDB.Adapter,
      PayWeekDBAdapter: PayWeekDB.Adapter,
      PaymentIntentDBAdapter: PaymentIntentDB.Adapter,
      PictureDBAdapter: PictureDB.PictureAdapter,
      PlanDBAdapter: PlanDB.Adapter,
      ReviewDBAdapter: ReviewDB.Adapter,
      RoleDBAdapter: RoleDB.Adapter,
      SubscriptionDBAdapter: SubscriptionDB.Adapter,
      UserAroundDBAdapter: UserAroundDB.Adapter,
      UserDBAdapter: UserDB.Adapter,
      UserFeedDBAdapter: UserFeedDB.Adapter,
      WeekDayDBAdapter: WeekDayDB.Adapter,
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
