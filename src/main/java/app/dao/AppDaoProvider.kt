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
import dao.BabysittingViewDao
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
 * Holds DAOs built elsewhere and exposes each one unchanged. Nothing is created, cached or closed
 * here, so instance sharing and lifetime are decided by whoever constructs it. Every override
 * returns exactly the instance passed in. Some properties take a general table type rather than a
 * named DAO: kycDao takes an IntKeyedDao, messageChatDao an ItemDao, roleDao a RecordTable,
 * subscriptionDao a ChildRecordTable and userAroundDao a SubEntityWriter. The wiring must supply
 * those types. sybebexViewDao is private, so it is held here but not published as a
 * DaoProvider property.
 */
class AppDaoProvider(
    override val abuseDao: AbuseDao,
    override val accessDao: AccessDao,
    override val addressDao: AddressDao,
    override val affinityApplicationDao: AffinityApplicationDao,
    override val affinitySybebexDao: AffinityBabysittingDao,
    override val affinityUserDao: AffinityUserDao,
    override val applicationDao: ApplicationDao,
    override val applicationIntentDao: ApplicationIntentDao,
    override val applicationIntentFeedDao: ApplicationIntentFeedDao,
    override val sybebexActionDao: BabysittingActionDao,
    override val sybebexDao: BabysittingDao,
    override val sybebexDayDao: BabysittingDayDao,
    override val sybebexFeedDao: BabysittingFeedDao,
    private val sybebexViewDao: BabysittingViewDao,
    override val badgeDao: BadgeDao,
    override val badgeItemDao: BadgeItemDao,
    override val badgeTrustDao: BadgeTrustDao,
    override val bankAccountDao: BankAccountDao,
    override val cardDao: CardDao,
    override val channelDao: ChannelDao,
    override val chargeDao: ChargeDao,
    override val charterDao: CharterDao,
    override val childDao: ChildDao,
    override val communityActionDao: CommunityActionDao,
    override val companyDao: CompanyDao,
    override val controlPanelDao: ControlPanelDao,
    override val creditCardDao: CreditCardDao,
    override val deviceDao: DeviceDao,
    override val discountDao: DiscountDao,
    override val employeeDao: EmployeeDao,
    override val favoriteBabysitterDao: FavoriteBabysitterDao,
    override val huntDao: HuntDao,
    override val infoListDao: InfoListDao,
    override val kycDao: IntKeyedDao,
    override val messageChatDao: ItemDao,
    override val messagePendingDao: MessagePendingDao,
    override val payDayDao: PayDayDao,
    override val payWeekDao: PayWeekDao,
    override val paymentIntentDao: PaymentIntentDao,
    override val pictureDao: PictureDao,
    override val placeDao: PlaceDao,
    override val planDao: PlanDao,
    override val reviewDao: ReviewDao,
    override val roleDao: RecordTable,
    override val subscriptionDao: ChildRecordTable,
    override val userAroundDao: SubEntityWriter,
    override val userDao: UserDao,
    override val userFeedDao: UserFeedDao,
    override val weekDayDao: WeekDayDao
): DaoProvider
