/*
 * Builds the app's single generated SQLDelight Database from a platform driver and one column
 * adapter per table, then exposes each generated query object as a field. Callers construct
 * AppDatabase with a DatabaseDriverFactory. The driver is created during construction, and every
 * query field is read from that same Database right afterwards, so they all run against one
 * driver. Reads and writes go through these query fields, because the private database itself
 * cannot be reached from outside.
 */
package app.database

import app.dbmap.abuseDBIdAdapter
import app.dbmap.accessDBAdapter
import app.dbmap.addressDBAdapter
import app.dbmap.affinityApplicationDBAdapter
import app.dbmap.affinitySybebexDBAdapter
import app.dbmap.affinityUserDBAdapter
import app.dbmap.applicationDBAdapter
import app.dbmap.applicationIntentDBAdapter
import app.dbmap.applicationIntentFeedDBAdapter
import app.dbmap.sybebexActionAdapter
import app.dbmap.sybebexDBAdapter
import app.dbmap.sybebexDayDBAdapter
import app.dbmap.sybebexFeedDBAdapter
import app.dbmap.sybebexViewAdapter
import app.dbmap.badgeDBAdapter
import app.dbmap.badgeItemDBAdapter
import app.dbmap.badgeTrustDBAdapter
import app.dbmap.bankAccountDBAdapter
import app.dbmap.cardDBAdapter
import app.dbmap.channelAdapter
import app.dbmap.chargeDBAdapter
import app.dbmap.charterDBAdapter
import app.dbmap.childDBAdapter
import app.dbmap.communityActionDbAdapter
import app.dbmap.companyDBAdapter
import app.dbmap.controlPanelDBAdapter
import app.dbmap.creditCardAdapter
import app.dbmap.deviceDBAdapter
import app.dbmap.discountDBAdapter
import app.dbmap.employeeDBAdapter
import app.dbmap.favoriteBabysitterDBAdapter
import app.dbmap.infoListDBAdapter
import app.dbmap.kycDBAdapter
import app.dbmap.messageChatAdapter
import app.dbmap.messagePendingDBAdapter
import app.dbmap.payDayDbAdapter
import app.dbmap.payWeekDBAdapter
import app.dbmap.paymentIntentDBAdapter
import app.dbmap.pictureAdapter
import app.dbmap.planDBAdapter
import app.dbmap.reviewDBAdapter
import app.dbmap.roleDBAdapter
import app.dbmap.subscriptionDBAdapter
import app.dbmap.userAroundDBAdapter
import app.dbmap.userDBAdapter
import app.dbmap.userFeedDBAdapter
import app.dbmap.weekDayDBAdapter
import com.braredor.kmm.db.AbuseQueries
import com.braredor.kmm.db.AccessDBQueries
import com.braredor.kmm.db.AddressQueries
import com.braredor.kmm.db.AffinityApplicationDBQueries
import com.braredor.kmm.db.AffinitySybebexDBQueries
import com.braredor.kmm.db.AffinityUserQueries
import com.braredor.kmm.db.ApplicationIntentFeedQueries
import com.braredor.kmm.db.ApplicationIntentQueries
import com.braredor.kmm.db.ApplicationQueries
import com.braredor.kmm.db.SybebexActionQueries
import com.braredor.kmm.db.SybebexDayQueries
import com.braredor.kmm.db.SybebexFeedQueries
import com.braredor.kmm.db.SybebexQueries
import com.braredor.kmm.db.SybebexViewQueries
import com.braredor.kmm.db.BadgeItemQueries
import com.braredor.kmm.db.BadgeQueries
import com.braredor.kmm.db.BadgeTrustDBQueries
import com.braredor.kmm.db.BankAccountQueries
import com.braredor.kmm.db.CardQueries
import com.braredor.kmm.db.ChannelQueries
import com.braredor.kmm.db.ChargeDbQueries
import com.braredor.kmm.db.CharterQueries
import com.braredor.kmm.db.ChildQueries
import com.braredor.kmm.db.CommunityActionQueries
import com.braredor.kmm.db.CompanyQueries
import com.braredor.kmm.db.ControlPanelQueries
import com.braredor.kmm.db.CreditCardQueries
import com.braredor.kmm.db.DeviceQueries
import com.braredor.kmm.db.Database
import com.braredor.kmm.db.DiscountQueries
import com.braredor.kmm.db.EmployeeDBQueries
import com.braredor.kmm.db.FavoriteBabysitterQueries
import com.braredor.kmm.db.HuntQueries
import com.braredor.kmm.db.InfoListQueries
import com.braredor.kmm.db.KycDbQueries
import com.braredor.kmm.db.MessageChatDBQueries
import com.braredor.kmm.db.MessagePendingQueries
import com.braredor.kmm.db.PayDayQueries
import com.braredor.kmm.db.PaymentIntentQueries
import com.braredor.kmm.db.PayWeekDBQueries
import com.braredor.kmm.db.PictureDBQueries
import com.braredor.kmm.db.PlaceQueries
import com.braredor.kmm.db.PlanDBQueries
import com.braredor.kmm.db.ReviewDBQueries
import com.braredor.kmm.db.RoleQueries
import com.braredor.kmm.db.SubscriptionDBQueries
import com.braredor.kmm.db.UserAroundQueries
import com.braredor.kmm.db.UserFeedQueries
import com.braredor.kmm.db.UserDBQueries
import com.braredor.kmm.db.WeekDayQueries
import database.DatabaseDriverFactory

/**
 * The factory is used only inside the initializer below and is not kept. Each new AppDatabase
 * calls createDriver again, so two instances mean two drivers, which on Android both open the same
 * database.db file.
 */
class AppDatabase(databaseDriverFactory: DatabaseDriverFactory) {
	/**
	 * Arguments are positional and must follow the parameter order of the generated Database
	 * constructor: the driver first, then the adapters. Two adapters of different types in swapped
	 * places fail to compile, but two of the same type would be silently crossed. Keep this order
	 * in step whenever tables are added, removed or renamed in the schema. Each adapter function
	 * is called once here, when the instance is built.
	 */
	private val database: Database = Database(
		databaseDriverFactory.createDriver(),
		abuseDBIdAdapter(),
		accessDBAdapter(),
		addressDBAdapter(),
		affinityApplicationDBAdapter(),
		affinitySybebexDBAdapter(),
		affinityUserDBAdapter(),
		applicationDBAdapter(),
		applicationIntentDBAdapter(),
		applicationIntentFeedDBAdapter(),
		sybebexActionAdapter(),
		sybebexDBAdapter(),
		sybebexDayDBAdapter(),
		sybebexFeedDBAdapter(),
		sybebexViewAdapter(),
		badgeDBAdapter(),
		badgeItemDBAdapter(),
		badgeTrustDBAdapter(),
		bankAccountDBAdapter(),
		cardDBAdapter(),
		channelAdapter(),
		chargeDBAdapter(),
		charterDBAdapter(),
		childDBAdapter(),
		communityActionDbAdapter(),
		companyDBAdapter(),
		controlPanelDBAdapter(),
		creditCardAdapter(),
		deviceDBAdapter(),
		discountDBAdapter(),
		employeeDBAdapter(),
		favoriteBabysitterDBAdapter(),
		infoListDBAdapter(),
		kycDBAdapter(),
		messageChatAdapter(),
		messagePendingDBAdapter(),
		payDayDbAdapter(),
		payWeekDBAdapter(),
		paymentIntentDBAdapter(),
		pictureAdapter(),
		planDBAdapter(),
		reviewDBAdapter(),
		roleDBAdapter(),
		subscriptionDBAdapter(),
		userAroundDBAdapter(),
		userDBAdapter(),
		userFeedDBAdapter(),
		weekDayDBAdapter()
	)
	/**
	 * Kotlin runs property initialisers from top to bottom, so database must stay declared above
	 * these fields. Moved lower, it would be read before it is assigned and construction would
	 * fail. Each field keeps the object that Database returns at this moment, rather than looking
	 * it up on every call.
	 */
	val abuseQueries: AbuseQueries = database.abuseQueries
	val accessDBQueries: AccessDBQueries = database.accessDBQueries
	val addressQueries: AddressQueries = database.addressQueries
	val affinityApplicationDBQueries: AffinityApplicationDBQueries = database.affinityApplicationDBQueries
	/**
	 * The field name ends in DBQueries, while the property read from Database is
	 * affinitySybebexQueries. Callers use the field name.
	 */
	val affinitySybebexDBQueries: AffinitySybebexDBQueries = database.affinitySybebexQueries
	val affinityUserQueries: AffinityUserQueries = database.affinityUserQueries
	val applicationIntentFeedQueries: ApplicationIntentFeedQueries = database.applicationIntentFeedQueries
	val applicationIntentQueries: ApplicationIntentQueries = database.applicationIntentQueries
	val applicationQueries: ApplicationQueries = database.applicationQueries
	/**
	 * These five sybebex query fields match the five sybebex adapters passed to the constructor
	 * above.
	 */
	val sybebexActionQueries: SybebexActionQueries = database.sybebexActionQueries
	val sybebexDayQueries: SybebexDayQueries = database.sybebexDayQueries
	val sybebexFeedQueries: SybebexFeedQueries = database.sybebexFeedQueries
	val sybebexQueries: SybebexQueries = database.sybebexQueries
	val sybebexViewQueries: SybebexViewQueries = database.sybebexViewQueries
	val badgeItemQueries: BadgeItemQueries = database.badgeItemQueries
	val badgeQueries: BadgeQueries = database.badgeQueries
	val badgeTrustDBQueries: BadgeTrustDBQueries = database.badgeTrustDBQueries
	val bankAccountQueries: BankAccountQueries = database.bankAccountQueries
	/**
	 * cardQueries and creditCardQueries are distinct generated objects, backed by the distinct
	 * adapters cardDBAdapter and creditCardAdapter.
	 */
	val cardQueries: CardQueries = database.cardQueries
	val channelQueries: ChannelQueries = database.channelQueries
	val chargeDbQueries: ChargeDbQueries = database.chargeDbQueries
	val charterQueries: CharterQueries = database.charterQueries
	val childQueries: ChildQueries = database.childQueries
	val communityActionQueries: CommunityActionQueries = database.communityActionQueries
	val companyQueries: CompanyQueries = database.companyQueries
	val controlPanelQueries: ControlPanelQueries = database.controlPanelQueries
	val creditCardQueries: CreditCardQueries = database.creditCardQueries
	val deviceQueries: DeviceQueries = database.deviceQueries
	val discountQueries: DiscountQueries = database.discountQueries
	val employeeDBQueries: EmployeeDBQueries = database.employeeDBQueries
	val favoriteBabysitterQueries: FavoriteBabysitterQueries = database.favoriteBabysitterQueries
	/**
	 * No adapter in the constructor call above is named for hunt or for place, yet both query
	 * objects are exposed like the others.
	 */
	val huntQueries: HuntQueries = database.huntQueries
	val infoListQueries: InfoListQueries = database.infoListQueries
	val kycDbQueries: KycDbQueries = database.kycDbQueries
	val messageChatDBQueries: MessageChatDBQueries = database.messageChatDBQueries
	val messagePendingQueries: MessagePendingQueries = database.messagePendingQueries
	val payDayQueries: PayDayQueries = database.payDayQueries
	/**
	 * Payment-related query objects, such as charge, payment intent, pay day, pay week, bank
	 * account and credit card, are separate fields. This class does not group writes that span
	 * several of them into one transaction.
	 */
	val paymentIntentQueries: PaymentIntentQueries = database.paymentIntentQueries
	val payWeekDBQueries: PayWeekDBQueries = database.payWeekDBQueries
	val pictureDBQueries: PictureDBQueries = database.pictureDBQueries
	val placeQueries: PlaceQueries = database.placeQueries
	val planDBQueries: PlanDBQueries = database.planDBQueries
	val reviewDBQueries: ReviewDBQueries = database.reviewDBQueries
	val roleQueries: RoleQueries = database.roleQueries
	val subscriptionDBQueries: SubscriptionDBQueries = database.subscriptionDBQueries
	val userAroundQueries: UserAroundQueries = database.userAroundQueries
	val userFeedQueries: UserFeedQueries = database.userFeedQueries
	val userDBQueries: UserDBQueries = database.userDBQueries
	/**
	 * This is the last field. A new table's query object goes in this list, alongside its adapter
	 * in the constructor call, or callers outside this class cannot reach it.
	 */
	val weekDayQueries: WeekDayQueries = database.weekDayQueries
}
