package app.dao

import dao.AbuseDao
import dao.AccessDao
import dao.AddressDao
import dao.AffinityApplicationDao
import dao.AffinityBabysittingDao
import dao.AffinityUserDao
import dao.ApplicationDao
import dao.ApplicationIntentDao
import dao.ApplicationIntentFeedDao
import dao.BabysittingActionDao
import dao.BabysittingDao
import dao.BabysittingDayDao
import dao.BabysittingFeedDao
import dao.BadgeDao
import dao.BadgeItemDao
import dao.BadgeTrustDao
import dao.BankAccountDao
import dao.CardDao
import dao.ChannelDao
import dao.ChargeDao
import dao.CharterDao
import dao.ChildDao
import dao.ChildRecordTable
import dao.CommunityActionDao
import dao.CompanyDao
import dao.ControlPanelDao
import dao.CreditCardDao
import dao.DeviceDao
import dao.DiscountDao
import dao.EmployeeDao
import dao.FavoriteBabysitterDao
import dao.HuntDao
import dao.InfoListDao
import dao.IntKeyedDao
import dao.ItemDao
import dao.MessagePendingDao
import dao.PayDayDao
import dao.PayWeekDao
import dao.PaymentIntentDao
import dao.PictureDao
import dao.PlaceDao
import dao.PlanDao
import dao.RecordTable
import dao.ReviewDao
import dao.SubEntityWriter
import dao.UserDao
import dao.UserFeedDao
import dao.WeekDayDao

/**
 * Hands out the local DAOs, one per table, that the repositories, queries and upserts read and
 * write through. Each DAO is reachable both as a property and as an accessor function, since
 * callers use both forms; the function returns the same instance as the property.
 */
interface DaoProvider {
    val abuseDao: AbuseDao
    val accessDao: AccessDao
    val addressDao: AddressDao
    val affinityApplicationDao: AffinityApplicationDao
    val affinitySybebexDao: AffinityBabysittingDao
    val affinityUserDao: AffinityUserDao
    val applicationDao: ApplicationDao
    val applicationIntentDao: ApplicationIntentDao
    val applicationIntentFeedDao: ApplicationIntentFeedDao
    val sybebexActionDao: BabysittingActionDao
    val sybebexDao: BabysittingDao
    val sybebexDayDao: BabysittingDayDao
    val sybebexFeedDao: BabysittingFeedDao
    val badgeDao: BadgeDao
    val badgeItemDao: BadgeItemDao
    val badgeTrustDao: BadgeTrustDao
    val bankAccountDao: BankAccountDao
    val cardDao: CardDao
    val channelDao: ChannelDao
    val chargeDao: ChargeDao
    val charterDao: CharterDao
    val childDao: ChildDao
    val communityActionDao: CommunityActionDao
    val companyDao: CompanyDao
    val controlPanelDao: ControlPanelDao
    val creditCardDao: CreditCardDao
    val deviceDao: DeviceDao
    val discountDao: DiscountDao
    val employeeDao: EmployeeDao
    val favoriteBabysitterDao: FavoriteBabysitterDao
    val huntDao: HuntDao
    val infoListDao: InfoListDao
    val kycDao: IntKeyedDao
    val messageChatDao: ItemDao
    val messagePendingDao: MessagePendingDao
    val payDayDao: PayDayDao
    val payWeekDao: PayWeekDao
    val paymentIntentDao: PaymentIntentDao
    val pictureDao: PictureDao
    val placeDao: PlaceDao
    val planDao: PlanDao
    val reviewDao: ReviewDao
    val roleDao: RecordTable
    val subscriptionDao: ChildRecordTable
    val userAroundDao: SubEntityWriter
    val userDao: UserDao
    val userFeedDao: UserFeedDao
    val weekDayDao: WeekDayDao

    fun abuseDao(): AbuseDao = abuseDao
    fun accessDao(): AccessDao = accessDao
    fun addressDao(): AddressDao = addressDao
    fun affinityApplicationDao(): AffinityApplicationDao = affinityApplicationDao
    fun applicationDao(): ApplicationDao = applicationDao
    fun badgeDao(): BadgeDao = badgeDao
    fun badgeItemDao(): BadgeItemDao = badgeItemDao
    fun channelDao(): ChannelDao = channelDao
    fun chargeDao(): ChargeDao = chargeDao
    fun charterDao(): CharterDao = charterDao
    fun childDao(): ChildDao = childDao
    fun communityActionDao(): CommunityActionDao = communityActionDao
    fun companyDao(): CompanyDao = companyDao
    fun controlPanelDao(): ControlPanelDao = controlPanelDao
    fun creditCardDao(): CreditCardDao = creditCardDao
    fun deviceDao(): DeviceDao = deviceDao
    fun discountDao(): DiscountDao = discountDao
    fun employeeDao(): EmployeeDao = employeeDao
    fun messageChatDao(): ItemDao = messageChatDao
    fun messagePendingDao(): MessagePendingDao = messagePendingDao
    fun pictureDao(): PictureDao = pictureDao
    fun placeDao(): PlaceDao = placeDao
    fun planDao(): PlanDao = planDao
    fun subscriptionDao(): ChildRecordTable = subscriptionDao
    fun sybebexDao(): BabysittingDao = sybebexDao
    fun sybebexFeedDao(): BabysittingFeedDao = sybebexFeedDao
    fun userAroundDao(): SubEntityWriter = userAroundDao
    fun userDao(): UserDao = userDao
    fun userFeedDao(): UserFeedDao = userFeedDao
    fun weekDayDao(): WeekDayDao = weekDayDao

    // The stored id lists, as the selection bindings read and write them.
    fun selection(): InfoListDao = infoListDao

    val daoSybeBex: BabysittingDao get() = sybebexDao

    val messageChat: ItemDao get() = messageChatDao
}
