package database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.braredor.kmm.db.AbuseDBId
import com.braredor.kmm.db.AccessDB
import com.braredor.kmm.db.AddressDB
import com.braredor.kmm.db.AffinityApplicationDB
import com.braredor.kmm.db.AffinitySybebexDB
import com.braredor.kmm.db.AffinityUserDB
import com.braredor.kmm.db.ApplicationDB
import com.braredor.kmm.db.ApplicationIntentDB
import com.braredor.kmm.db.ApplicationIntentFeedDB
import com.braredor.kmm.db.SybebexActionDB
import com.braredor.kmm.db.SybebexDB
import com.braredor.kmm.db.SybebexDayDB
import com.braredor.kmm.db.SybebexFeedDB
import com.braredor.kmm.db.IdAdapterHolder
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
import com.braredor.kmm.db.Database
import com.braredor.kmm.db.DeviceDB
import com.braredor.kmm.db.DiscountDB
import com.braredor.kmm.db.EmployeeDB
import com.braredor.kmm.db.FavoriteBabysitterDB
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
import com.braredor.kmm.db.UserAroundDB
import com.braredor.kmm.db.UserDB
import com.braredor.kmm.db.UserFeedDB
import com.braredor.kmm.db.WeekDayDB
import kotlin.reflect.KClass

/**
 * The KClass receiver is never read; it only gives a call site such as Database::class.schema
 * for reaching AppDatabaseImpl.AppDatabaseSchema. QueryResult.Value<Unit> marks the schema's create and migrate
 * steps as synchronous, so it pairs with a driver that returns results directly rather than
 * through suspension.
 */
internal val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = AppDatabaseImpl.AppDatabaseSchema

/**
 * Builds AppDatabaseImpl from the driver plus 47 column-adapter holders, which SQLDelight uses to
 * convert custom column types to and from stored values. The receiver is unused here as well.
 * Every adapter is passed by position, so this parameter list must stay in the same order as
 * AppDatabaseImpl's constructor. A reorder compiles only when the swapped types are compatible, and
 * then an adapter is bound to the wrong table. A new adapter has to go into the same slot in both
 * lists.
 */
internal fun KClass<*>.newInstance(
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
    SybebexDayDBAdapter : SybebexDayDB.SybebexDayDBAdapter,
    SybebexFeedDBAdapter : SybebexFeedDB.SybebexFeedDBAdapter,
    SybebexViewDBAdapter : IdAdapterHolder,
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
    WeekDayDBAdapter: WeekDayDB.WeekDayDBAdapter
): Database = AppDatabaseImpl(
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
    WeekDayDBAdapter
)
