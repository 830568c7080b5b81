package app.dbmap

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.database.TimestampAdapter
import com.braredor.kmm.db.AbuseDBId
import com.braredor.kmm.db.AccessDB
import com.braredor.kmm.db.AddressDB
import com.braredor.kmm.db.AffinityApplicationDB
import com.braredor.kmm.db.AffinitySybebexDB
import com.braredor.kmm.db.AffinityUserDB
import com.braredor.kmm.db.ApplicationDB
import com.braredor.kmm.db.ApplicationIntentDB
import com.braredor.kmm.db.ApplicationIntentFeedDB
import com.braredor.kmm.db.BadgeDB
import com.braredor.kmm.db.BadgeItemDB
import com.braredor.kmm.db.BadgeTrustDB
import com.braredor.kmm.db.BankAccountDB
import com.braredor.kmm.db.CardDB
import com.braredor.kmm.db.ChannelDB
import com.braredor.kmm.db.ChargeDB
import com.braredor.kmm.db.CharterDB
import com.braredor.kmm.db.ChildDB
import com.braredor.kmm.db.CommunityActionDb
import com.braredor.kmm.db.CompanyDB
import com.braredor.kmm.db.ControlPanelDB
import com.braredor.kmm.db.CreditCard
import com.braredor.kmm.db.DeviceDB
import com.braredor.kmm.db.DiscountDB
import com.braredor.kmm.db.EmployeeDB
import com.braredor.kmm.db.FavoriteBabysitterDB
import com.braredor.kmm.db.IdAdapterHolder
import com.braredor.kmm.db.InfoListDB
import com.braredor.kmm.db.KycDB
import com.braredor.kmm.db.MessageChatDB
import com.braredor.kmm.db.MessagePendingDB
import com.braredor.kmm.db.PayDayDb
import com.braredor.kmm.db.PayWeekDB
import com.braredor.kmm.db.PaymentIntentDB
import com.braredor.kmm.db.Picture
import com.braredor.kmm.db.PlanDB
import com.braredor.kmm.db.ReviewDB
import com.braredor.kmm.db.RoleDB
import com.braredor.kmm.db.SubscriptionDB
import com.braredor.kmm.db.SybebexActionDB
import com.braredor.kmm.db.SybebexDB
import com.braredor.kmm.db.SybebexDayDB
import com.braredor.kmm.db.SybebexFeedDB
import com.braredor.kmm.db.UserAroundDB
import com.braredor.kmm.db.UserDB
import com.braredor.kmm.db.UserFeedDB
import com.braredor.kmm.db.WeekDayDB

/**
 * Column adapters handed to Database, one holder per table: every Int column is stored as INTEGER and
 * every date-time column as epoch milliseconds (TimestampAdapter).
 */
fun abuseDBIdAdapter() = AbuseDBId.AbuseIdAdapterHolder(
    idAdapter = IntColumnAdapter,
)

fun accessDBAdapter() = AccessDB.AccessDBAdapter(
    idAdapter = IntColumnAdapter,
)

fun addressDBAdapter() = AddressDB.AddressAdapters(
    idAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun affinityApplicationDBAdapter() = AffinityApplicationDB.AffinityApplicationDBAdapter(
    distanceToStartAdapter = IntColumnAdapter,
)

fun affinitySybebexDBAdapter() = AffinitySybebexDB.AffinitySybebexDBAdapter(
    distanceToStartAdapter = IntColumnAdapter,
)

fun affinityUserDBAdapter() = AffinityUserDB.AffinityUserDBAdapter(
    friendsInCommonAdapter = IntColumnAdapter,
    distanceToUserAdapter = IntColumnAdapter,
)

fun applicationDBAdapter() = ApplicationDB.ApplicationDBAdapter(
    idAdapter = IntColumnAdapter,
    sybebexIdAdapter = IntColumnAdapter,
    babysitterIdAdapter = IntColumnAdapter,
)

fun applicationIntentDBAdapter() = ApplicationIntentDB.ApplicationIntentDBAdapter(
    idAdapter = IntColumnAdapter,
    categoryIdAdapter = IntColumnAdapter,
    applicationIdAdapter = IntColumnAdapter,
    babysitterIdAdapter = IntColumnAdapter,
)

fun applicationIntentFeedDBAdapter() = ApplicationIntentFeedDB.ApplicationIntentFeedDBAdapter(
    applicationIntentFeedIdAdapter = IntColumnAdapter,
)

fun sybebexActionAdapter() = SybebexActionDB.SybebexActionDBAdapter(
    idAdapter = IntColumnAdapter,
)

fun sybebexDBAdapter() = SybebexDB.SybebexDBAdapter(
    idAdapter = IntColumnAdapter,
    createdAtAdapter = TimestampAdapter,
    startTimeAdapter = TimestampAdapter,
    localStartTimeAdapter = TimestampAdapter,
    nextLocalStartTimeAdapter = TimestampAdapter,
    endTimeAdapter = TimestampAdapter,
    localEndTimeAdapter = TimestampAdapter,
    priceAdapter = IntColumnAdapter,
    categoryIdAdapter = IntColumnAdapter,
    numberOfDaysToPayAdapter = IntColumnAdapter,
    schoolTypeAdapter = IntColumnAdapter,
    parentIdAdapter = IntColumnAdapter,
    babysitterIdAdapter = IntColumnAdapter,
    startAddressIdAdapter = IntColumnAdapter,
    bookedApplicationIntentIdAdapter = IntColumnAdapter,
    joinedApplicationIntentIdAdapter = IntColumnAdapter,
    sybebexActionIdAdapter = IntColumnAdapter,
    lastPaymentIntentIdAdapter = IntColumnAdapter,
    applicationIntentFeedIdAdapter = IntColumnAdapter,
    nbActiveApplicationIntentsAdapter = IntColumnAdapter,
)

fun sybebexDayDBAdapter() = SybebexDayDB.SybebexDayDBAdapter(
    dayAdapter = TimestampAdapter,
)

fun sybebexFeedDBAdapter() = SybebexFeedDB.SybebexFeedDBAdapter(
    idAdapter = IntColumnAdapter,
)

fun sybebexViewAdapter() = IdAdapterHolder(IntColumnAdapter)

fun badgeDBAdapter() = BadgeDB.BadgeDBAdapter(
    currentAdapter = IntColumnAdapter,
    goalScoreAdapter = IntColumnAdapter,
    scoreAdapter = IntColumnAdapter,
    totalAdapter = IntColumnAdapter,
    positionAdapter = IntColumnAdapter,
)

fun badgeItemDBAdapter() = BadgeItemDB.BadgeItemAdapters(
    currentAdapter = IntColumnAdapter,
    goalScoreAdapter = IntColumnAdapter,
    scoreAdapter = IntColumnAdapter,
    totalAdapter = IntColumnAdapter,
    positionAdapter = IntColumnAdapter,
)

fun badgeTrustDBAdapter() = BadgeTrustDB.BadgeTrustDBAdapter(
    currentAdapter = IntColumnAdapter,
    scoreAdapter = IntColumnAdapter,
    totalAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun bankAccountDBAdapter() = BankAccountDB.BankAccountDBAdapter(
    idAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun cardDBAdapter() = CardDB.Adapter(
    idAdapter = IntColumnAdapter,
    priorityCardAdapter = IntColumnAdapter,
    priorityCategoryAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun channelAdapter() = ChannelDB.ColumnAdapters(
    idAdapter = IntColumnAdapter,
    createdAtAdapter = TimestampAdapter,
    updatedAtAdapter = TimestampAdapter,
    applicationIdAdapter = IntColumnAdapter,
    babysitterIdAdapter = IntColumnAdapter,
    sybebexIdAdapter = IntColumnAdapter,
    parentIdAdapter = IntColumnAdapter,
    nbUnreadMessagesAdapter = IntColumnAdapter,
    applicationIntentIdAdapter = IntColumnAdapter,
)

fun chargeDBAdapter() = ChargeDB.ChargeDBAdapters(
    idAdapter = IntColumnAdapter,
    createdAtAdapter = TimestampAdapter,
    payoutEtaAtAdapter = TimestampAdapter,
    amountAdapter = IntColumnAdapter,
    discountAmountAdapter = IntColumnAdapter,
    feeAdapter = IntColumnAdapter,
    payerIdAdapter = IntColumnAdapter,
    sybebexIdAdapter = IntColumnAdapter,
    creditCardIdAdapter = IntColumnAdapter,
)

fun charterDBAdapter() = CharterDB.CharterDBAdapter(
    idAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun childDBAdapter() = ChildDB.ChildDBAdapter(
    idAdapter = IntColumnAdapter,
    birthdayAdapter = TimestampAdapter,
    pictureIdAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun communityActionDbAdapter() = CommunityActionDb.CommunityActionAdapters(
    idAdapter = IntColumnAdapter,
)

fun companyDBAdapter() = CompanyDB.CompanyDBAdapter(
    idAdapter = IntColumnAdapter,
    pictureIdAdapter = IntColumnAdapter,
)

fun controlPanelDBAdapter() = ControlPanelDB.ControlPanelDBAdapter(
    idAdapter = IntColumnAdapter,
    maxDistanceAdapter = IntColumnAdapter,
    maxApplicationsAdapter = IntColumnAdapter,
    minPriceAdapter = IntColumnAdapter,
    addressIdAdapter = IntColumnAdapter,
)

fun creditCardAdapter() = CreditCard.CreditCardAdapter(
    idAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun deviceDBAdapter() = DeviceDB.DeviceDBAdapter(
    idAdapter = IntColumnAdapter,
    heightAdapter = IntColumnAdapter,
    widthAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun discountDBAdapter() = DiscountDB.AmountOffAdapter(
    amountOffAdapter = IntColumnAdapter,
)

fun employeeDBAdapter() = EmployeeDB.EmployeeDBAdapter(
    idAdapter = IntColumnAdapter,
    companyIdAdapter = IntColumnAdapter,
)

fun favoriteBabysitterDBAdapter() = FavoriteBabysitterDB.FavoriteBabysitterDBAdapter(
    idAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun infoListDBAdapter() = InfoListDB.InfoListDBAdapter(
    totalCountAdapter = IntColumnAdapter,
    activeTotalCountAdapter = IntColumnAdapter,
)

fun kycDBAdapter() = KycDB.KycDBAdapters(
    idAdapter = IntColumnAdapter,
    birthdayAdapter = TimestampAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun messageChatAdapter() = MessageChatDB.MessageChatDBAdapter(
    idAdapter = IntColumnAdapter,
    createdAtAdapter = TimestampAdapter,
    updatedAtAdapter = TimestampAdapter,
    channelIdAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun messagePendingDBAdapter() = MessagePendingDB.MessagePendingDBAdapter(
    createdAtAdapter = TimestampAdapter,
    channelIdAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun payDayDbAdapter() = PayDayDb.PayDayAdapters(
    idAdapter = IntColumnAdapter,
    startTimeAdapter = TimestampAdapter,
    endTimeAdapter = TimestampAdapter,
    localStartTimeAdapter = TimestampAdapter,
    localEndTimeAdapter = TimestampAdapter,
    priceAdapter = IntColumnAdapter,
    localNumberAdapter = IntColumnAdapter,
    sybebexIdAdapter = IntColumnAdapter,
)

fun payWeekDBAdapter() = PayWeekDB.PayWeekDBAdapter(
    weekNumberAdapter = IntColumnAdapter,
    yearAdapter = IntColumnAdapter,
)

fun paymentIntentDBAdapter() = PaymentIntentDB.PaymentIntentDBAdapter(
    idAdapter = IntColumnAdapter,
    payoutEtaAtAdapter = TimestampAdapter,
    updatedAtAdapter = TimestampAdapter,
    amountAdapter = IntColumnAdapter,
    feesAdapter = IntColumnAdapter,
    reductionAdapter = IntColumnAdapter,
    sybebexIdAdapter = IntColumnAdapter,
    creditCardIdAdapter = IntColumnAdapter,
    subscriptionIdAdapter = IntColumnAdapter,
)

fun pictureAdapter() = Picture.PictureAdapter(
    idAdapter = IntColumnAdapter,
)

fun planDBAdapter() = PlanDB.PlanDBAdapter(
    idAdapter = IntColumnAdapter,
    amountAdapter = IntColumnAdapter,
    intervalCountAdapter = IntColumnAdapter,
    intervalAmountAdapter = IntColumnAdapter,
)

fun reviewDBAdapter() = ReviewDB.ReviewDBAdapter(
    idAdapter = IntColumnAdapter,
    sybebexAtAdapter = TimestampAdapter,
    createdAtAdapter = TimestampAdapter,
    sybebexIdAdapter = IntColumnAdapter,
    userReviewedIdAdapter = IntColumnAdapter,
    roleIdAdapter = IntColumnAdapter,
    userIdAdapter = IntColumnAdapter,
)

fun roleDBAdapter() = RoleDB.RoleDBAdapter(
    idAdapter = IntColumnAdapter,
)

fun subscriptionDBAdapter() = SubscriptionDB.Adapter(
    idAdapter = IntColumnAdapter,
    endedAtAdapter = TimestampAdapter,
    localCurrentPeriodEndAtAdapter = TimestampAdapter,
    userIdAdapter = IntColumnAdapter,
    planIdAdapter = IntColumnAdapter,
    paymentIntentIdAdapter = IntColumnAdapter,
)

fun userAroundDBAdapter() = UserAroundDB.UserAroundDBAdapter(
    distanceAdapter = IntColumnAdapter,
    pictureIdAdapter = IntColumnAdapter,
)

fun userDBAdapter() = UserDB.UserDBAdapter(
    userIdAdapter = IntColumnAdapter,
    birthdayAdapter = TimestampAdapter,
    createdAtAdapter = TimestampAdapter,
    currentAddressIdAdapter = IntColumnAdapter,
    currentPictureIdAdapter = IntColumnAdapter,
    facebookFriendsTotalCountAdapter = IntColumnAdapter,
    historyCountAdapter = IntColumnAdapter,
    bankAccountIdAdapter = IntColumnAdapter,
    charterIdAdapter = IntColumnAdapter,
    communityActionIdAdapter = IntColumnAdapter,
    companyIdAdapter = IntColumnAdapter,
    controlPanelIdAdapter = IntColumnAdapter,
    creditCardIdAdapter = IntColumnAdapter,
    employeeIdAdapter = IntColumnAdapter,
    kycIdAdapter = IntColumnAdapter,
    roleIdAdapter = IntColumnAdapter,
    subscriptionIdAdapter = IntColumnAdapter,
    sybebexFeedIdAdapter = IntColumnAdapter,
    userFeedIdAdapter = IntColumnAdapter,
)

fun userFeedDBAdapter() = UserFeedDB.UserFeedDBAdapter(
    idAdapter = IntColumnAdapter,
)

fun weekDayDBAdapter() = WeekDayDB.WeekDayDBAdapter(
    idAdapter = IntColumnAdapter,
    localNumberAdapter = NullableIntColumnAdapter,
)

/** An Int column whose stored form is declared nullable (WeekDayDB.local_number). */
private object NullableIntColumnAdapter : ColumnAdapter<Int, Long?> {
    override fun decode(databaseValue: Long?): Int = databaseValue!!.toInt()

    override fun encode(value: Int): Long? = value.toLong()
}
