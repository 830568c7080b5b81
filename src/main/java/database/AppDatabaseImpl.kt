/*
 * Connects one SqlDriver to a query object for each table, and defines the SQLite schema the app
 * expects at version 10. AppDatabaseImpl builds all its query objects up front from that shared
 * driver. Most of them also get an adapter for their table. Because the class is a TransacterImpl
 * over the same driver, callers can group those queries into transactions. The nested
 * AppDatabaseSchema has two entry points. create builds every table directly in its final layout.
 * migrate upgrades an existing file through the numbered steps in applyMigrations, in ascending
 * order, and runs caller-supplied AfterVersion callbacks between them. Several steps drop and
 * rebuild tables, and the rows in those tables are lost.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.braredor.kmm.db.AbuseDBId
import com.braredor.kmm.db.AbuseQueries
import com.braredor.kmm.db.AccessDB
import com.braredor.kmm.db.AccessDBQueries
import com.braredor.kmm.db.AddressDB
import com.braredor.kmm.db.AddressQueries
import com.braredor.kmm.db.AffinityApplicationDB
import com.braredor.kmm.db.AffinityApplicationDBQueries
import com.braredor.kmm.db.AffinitySybebexDB
import com.braredor.kmm.db.AffinitySybebexDBQueries
import com.braredor.kmm.db.AffinityUserDB
import com.braredor.kmm.db.AffinityUserQueries
import com.braredor.kmm.db.ApplicationDB
import com.braredor.kmm.db.ApplicationIntentDB
import com.braredor.kmm.db.ApplicationIntentFeedDB
import com.braredor.kmm.db.ApplicationIntentFeedQueries
import com.braredor.kmm.db.ApplicationIntentQueries
import com.braredor.kmm.db.ApplicationQueries
import com.braredor.kmm.db.SybebexActionDB
import com.braredor.kmm.db.SybebexActionQueries
import com.braredor.kmm.db.SybebexDB
import com.braredor.kmm.db.SybebexDayDB
import com.braredor.kmm.db.SybebexDayQueries
import com.braredor.kmm.db.SybebexFeedDB
import com.braredor.kmm.db.SybebexFeedQueries
import com.braredor.kmm.db.SybebexQueries
import com.braredor.kmm.db.SybebexViewQueries
import com.braredor.kmm.db.BadgeDB
import com.braredor.kmm.db.BadgeItemDB
import com.braredor.kmm.db.BadgeItemQueries
import com.braredor.kmm.db.BadgeQueries
import com.braredor.kmm.db.BadgeTrustDB
import com.braredor.kmm.db.BadgeTrustDBQueries
import com.braredor.kmm.db.BankAccountDB
import com.braredor.kmm.db.BankAccountQueries
import com.braredor.kmm.db.CardDB
import com.braredor.kmm.db.CardQueries
import com.braredor.kmm.db.ChannelDB
import com.braredor.kmm.db.ChannelQueries
import com.braredor.kmm.db.ChargeDB
import com.braredor.kmm.db.ChargeDbQueries
import com.braredor.kmm.db.CharterDB
import com.braredor.kmm.db.CharterQueries
import com.braredor.kmm.db.ChildDB
import com.braredor.kmm.db.ChildQueries
import com.braredor.kmm.db.CommunityActionDb
import com.braredor.kmm.db.CommunityActionQueries
import com.braredor.kmm.db.CompanyDB
import com.braredor.kmm.db.CompanyQueries
import com.braredor.kmm.db.ControlPanelDB
import com.braredor.kmm.db.ControlPanelQueries
import com.braredor.kmm.db.CreditCard
import com.braredor.kmm.db.CreditCardQueries
import com.braredor.kmm.db.Database
import com.braredor.kmm.db.DeviceDB
import com.braredor.kmm.db.DeviceQueries
import com.braredor.kmm.db.DiscountDB
import com.braredor.kmm.db.DiscountQueries
import com.braredor.kmm.db.EmployeeDB
import com.braredor.kmm.db.EmployeeDBQueries
import com.braredor.kmm.db.FavoriteBabysitterDB
import com.braredor.kmm.db.FavoriteBabysitterQueries
import com.braredor.kmm.db.HuntQueries
import com.braredor.kmm.db.IdAdapterHolder
import com.braredor.kmm.db.InfoListDB
import com.braredor.kmm.db.InfoListQueries
import com.braredor.kmm.db.KycDB
import com.braredor.kmm.db.KycDbQueries
import com.braredor.kmm.db.MessageChatDB
import com.braredor.kmm.db.MessageChatDBQueries
import com.braredor.kmm.db.MessagePendingDB
import com.braredor.kmm.db.MessagePendingQueries
import com.braredor.kmm.db.PayDayDb
import com.braredor.kmm.db.PayDayQueries
import com.braredor.kmm.db.PayWeekDB
import com.braredor.kmm.db.PayWeekDBQueries
import com.braredor.kmm.db.PaymentIntentDB
import com.braredor.kmm.db.PaymentIntentQueries
import com.braredor.kmm.db.Picture
import com.braredor.kmm.db.PictureDBQueries
import com.braredor.kmm.db.PlaceQueries
import com.braredor.kmm.db.PlanDB
import com.braredor.kmm.db.PlanDBQueries
import com.braredor.kmm.db.ReviewDB
import com.braredor.kmm.db.ReviewDBQueries
import com.braredor.kmm.db.RoleDB
import com.braredor.kmm.db.RoleQueries
import com.braredor.kmm.db.SubscriptionDB
import com.braredor.kmm.db.SubscriptionDBQueries
import com.braredor.kmm.db.UserAroundDB
import com.braredor.kmm.db.UserAroundQueries
import com.braredor.kmm.db.UserDB
import com.braredor.kmm.db.UserDBQueries
import com.braredor.kmm.db.UserFeedDB
import com.braredor.kmm.db.UserFeedQueries
import com.braredor.kmm.db.WeekDayDB
import com.braredor.kmm.db.WeekDayQueries

/**
 * Each query property is built once, in declaration order, while the instance is being
 * constructed. All of them share the driver passed here. The adapter parameters are not kept as
 * properties; each one is only handed to the constructor of its matching query class.
 * TransacterImpl is built over this same driver. As a result, a transaction opened on this object
 * covers statements issued through any of the query properties below.
 */
internal class AppDatabaseImpl(
        driver: SqlDriver,
        abuseDBAdapter: AbuseDBId.AbuseIdAdapterHolder,
        accessDBAdapter: AccessDB.AccessDBAdapter,
        addressDBAdapter: AddressDB.AddressAdapters,
        affinityApplicationDBAdapter: AffinityApplicationDB.AffinityApplicationDBAdapter,
        affinitySybebexDBAdapter: AffinitySybebexDB.AffinitySybebexDBAdapter,
        affinityUserDBAdapter: AffinityUserDB.AffinityUserDBAdapter,
        applicationDBAdapter: ApplicationDB.ApplicationDBAdapter,
        applicationIntentDBAdapter: ApplicationIntentDB.ApplicationIntentDBAdapter,
        applicationIntentFeedDBAdapter: ApplicationIntentFeedDB.ApplicationIntentFeedDBAdapter,
        sybebexActionDBAdapter: SybebexActionDB.SybebexActionDBAdapter,
        sybebexDBAdapter: SybebexDB.SybebexDBAdapter,
        sybebexDayDBAdapter: SybebexDayDB.SybebexDayDBAdapter,
        sybebexFeedDBAdapter: SybebexFeedDB.SybebexFeedDBAdapter,
        sybebexViewDBAdapter: IdAdapterHolder,
        badgeDBAdapter: BadgeDB.BadgeDBAdapter,
        badgeItemDBAdapter: BadgeItemDB.BadgeItemAdapters,
        badgeTrustDBAdapter: BadgeTrustDB.BadgeTrustDBAdapter,
        bankAccountDBAdapter: BankAccountDB.BankAccountDBAdapter,
        cardDBAdapter: CardDB.Adapter,
        channelDBAdapter: ChannelDB.ColumnAdapters,
        chargeDBAdapter: ChargeDB.ChargeDBAdapters,
        charterDBAdapter: CharterDB.CharterDBAdapter,
        childDBAdapter: ChildDB.ChildDBAdapter,
        communityActionDBAdapter: CommunityActionDb.CommunityActionAdapters,
        companyDBAdapter: CompanyDB.CompanyDBAdapter,
        controlPanelDBAdapter: ControlPanelDB.ControlPanelDBAdapter,
        creditCardDBAdapter: CreditCard.CreditCardAdapter,
        deviceDBAdapter: DeviceDB.DeviceDBAdapter,
        discountDBAdapter: DiscountDB.AmountOffAdapter,
        employeeDBAdapter: EmployeeDB.EmployeeDBAdapter,
        favoriteBabysitterDBAdapter: FavoriteBabysitterDB.FavoriteBabysitterDBAdapter,
        infoListDBAdapter: InfoListDB.InfoListDBAdapter,
        kycDBAdapter: KycDB.KycDBAdapters,
        messageChatDBAdapter: MessageChatDB.MessageChatDBAdapter,
        messagePendingDBAdapter: MessagePendingDB.MessagePendingDBAdapter,
        payDayDBAdapter: PayDayDb.PayDayAdapters,
        payWeekDBAdapter: PayWeekDB.PayWeekDBAdapter,
        paymentIntentDBAdapter: PaymentIntentDB.PaymentIntentDBAdapter,
        pictureDBAdapter: Picture.PictureAdapter,
        planDBAdapter: PlanDB.PlanDBAdapter,
        reviewDBAdapter: ReviewDB.ReviewDBAdapter,
        roleDBAdapter: RoleDB.RoleDBAdapter,
        subscriptionDBAdapter: SubscriptionDB.Adapter,
        userAroundDBAdapter: UserAroundDB.UserAroundDBAdapter,
        userDBAdapter: UserDB.UserDBAdapter,
        userFeedDBAdapter: UserFeedDB.UserFeedDBAdapter,
        weekDayDBAdapter: WeekDayDB.WeekDayDBAdapter,
) : TransacterImpl(driver), Database {
    // Each val is set once at construction, so reading a property always returns the same query
    // instance for the life of this database object. Each instance receives the shared driver
    // together with the adapter argument for its table.
    override val abuseQueries: AbuseQueries = AbuseQueries(driver, abuseDBAdapter)
    override val accessDBQueries: AccessDBQueries = AccessDBQueries(driver, accessDBAdapter)
    override val addressQueries: AddressQueries = AddressQueries(driver, addressDBAdapter)
    override val affinityApplicationDBQueries: AffinityApplicationDBQueries = AffinityApplicationDBQueries(driver, affinityApplicationDBAdapter)
    override val affinitySybebexQueries: AffinitySybebexDBQueries = AffinitySybebexDBQueries(driver, affinitySybebexDBAdapter)
    override val affinityUserQueries: AffinityUserQueries = AffinityUserQueries(driver, affinityUserDBAdapter)
    override val applicationIntentFeedQueries: ApplicationIntentFeedQueries = ApplicationIntentFeedQueries(driver, applicationIntentFeedDBAdapter)
    override val applicationIntentQueries: ApplicationIntentQueries = ApplicationIntentQueries(driver, applicationIntentDBAdapter)
    override val applicationQueries: ApplicationQueries = ApplicationQueries(driver, applicationDBAdapter)
    override val sybebexActionQueries: SybebexActionQueries = SybebexActionQueries(driver, sybebexActionDBAdapter)
    override val sybebexDayQueries: SybebexDayQueries = SybebexDayQueries(driver, sybebexDayDBAdapter)
    override val sybebexFeedQueries: SybebexFeedQueries = SybebexFeedQueries(driver, sybebexFeedDBAdapter)
    override val sybebexQueries: SybebexQueries = SybebexQueries(driver, sybebexDBAdapter)
    // Unlike its neighbours, this query object receives an IdAdapterHolder rather than an adapter
    // type nested in its own table class.
    override val sybebexViewQueries: SybebexViewQueries = SybebexViewQueries(driver, sybebexViewDBAdapter)
    override val badgeItemQueries: BadgeItemQueries = BadgeItemQueries(driver, badgeItemDBAdapter)
    override val badgeQueries: BadgeQueries = BadgeQueries(driver, badgeDBAdapter)
    override val badgeTrustDBQueries: BadgeTrustDBQueries = BadgeTrustDBQueries(driver, badgeTrustDBAdapter)
    override val bankAccountQueries: BankAccountQueries = BankAccountQueries(driver, bankAccountDBAdapter)
    override val cardQueries: CardQueries = CardQueries(driver, cardDBAdapter)
    override val channelQueries: ChannelQueries = ChannelQueries(driver, channelDBAdapter)
    override val chargeDbQueries: ChargeDbQueries = ChargeDbQueries(driver, chargeDBAdapter)
    override val charterQueries: CharterQueries = CharterQueries(driver, charterDBAdapter)
    override val childQueries: ChildQueries = ChildQueries(driver, childDBAdapter)
    override val communityActionQueries: CommunityActionQueries = CommunityActionQueries(driver, communityActionDBAdapter)
    override val companyQueries: CompanyQueries = CompanyQueries(driver, companyDBAdapter)
    override val controlPanelQueries: ControlPanelQueries = ControlPanelQueries(driver, controlPanelDBAdapter)
    override val creditCardQueries: CreditCardQueries = CreditCardQueries(driver, creditCardDBAdapter)
    override val deviceQueries: DeviceQueries = DeviceQueries(driver, deviceDBAdapter)
    override val discountQueries: DiscountQueries = DiscountQueries(driver, discountDBAdapter)
    override val employeeDBQueries: EmployeeDBQueries = EmployeeDBQueries(driver, employeeDBAdapter)
    override val favoriteBabysitterQueries: FavoriteBabysitterQueries = FavoriteBabysitterQueries(driver, favoriteBabysitterDBAdapter)
    // HuntQueries is built from the driver alone, with no adapter. It works against HuntDB, whose
    // only column is its text key.
    override val huntQueries: HuntQueries = HuntQueries(driver)
    override val infoListQueries: InfoListQueries = InfoListQueries(driver, infoListDBAdapter)
    override val kycDbQueries: KycDbQueries = KycDbQueries(driver, kycDBAdapter)
    override val messageChatDBQueries: MessageChatDBQueries = MessageChatDBQueries(driver, messageChatDBAdapter)
    override val messagePendingQueries: MessagePendingQueries = MessagePendingQueries(driver, messagePendingDBAdapter)
    override val payDayQueries: PayDayQueries = PayDayQueries(driver, payDayDBAdapter)
    override val payWeekDBQueries: PayWeekDBQueries = PayWeekDBQueries(driver, payWeekDBAdapter)
    override val paymentIntentQueries: PaymentIntentQueries = PaymentIntentQueries(driver, paymentIntentDBAdapter)
    override val pictureDBQueries: PictureDBQueries = PictureDBQueries(driver, pictureDBAdapter)
    // PlaceQueries is also built from the driver alone, with no adapter argument.
    override val placeQueries: PlaceQueries = PlaceQueries(driver)
    override val planDBQueries: PlanDBQueries = PlanDBQueries(driver, planDBAdapter)
    override val reviewDBQueries: ReviewDBQueries = ReviewDBQueries(driver, reviewDBAdapter)
    override val roleQueries: RoleQueries = RoleQueries(driver, roleDBAdapter)
    override val subscriptionDBQueries: SubscriptionDBQueries = SubscriptionDBQueries(driver, subscriptionDBAdapter)
    override val userAroundQueries: UserAroundQueries = UserAroundQueries(driver, userAroundDBAdapter)
    override val userFeedQueries: UserFeedQueries = UserFeedQueries(driver, userFeedDBAdapter)
    override val userDBQueries: UserDBQueries = UserDBQueries(driver, userDBAdapter)
    override val weekDayQueries: WeekDayQueries = WeekDayQueries(driver, weekDayDBAdapter)

    // Holds the schema as data: the version number, the statements that build a new database, and
    // the stepwise upgrade from any older version. Every statement goes through driver.execute
    // with a null identifier and zero bound parameters, because each SQL string is fixed text.
    object AppDatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
        // SQLDelight compares this number with the version stored in the database to decide
        // between create and migrate. The numbered steps in applyMigrations cover upgrades 1 to 2
        // through 9 to 10. A step guarded by newVersion > 10 could never run while this value
        // stays 10.
        override val version: Long
            get() = 10

        // Builds every table in its version-10 layout in a single pass, for a database with no
        // schema yet. IF NOT EXISTS makes each statement do nothing when its table is already
        // there, so an existing table's columns are left as they are. Any change to a table's
        // columns has to be made both here and in a new migration step. Otherwise new installs and
        // upgraded databases end up with different layouts. MessageDB, which the migration steps
        // create and later drop, is not created here.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // None of the tables declares REFERENCES or foreign keys. Columns ending in _id are
            // plain values, so SQLite does not check that the row they point to exists.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AbuseDB(
    |    id INTEGER NOT NULL,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AccessDB(
    |    id INTEGER NOT NULL,
    |    level TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Only id is required here; every other AddressDB column may be NULL. user_id is a
            // plain INTEGER, so an address is tied to a user only by the value stored in it.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AddressDB(
    |    id INTEGER NOT NULL,
    |    route TEXT,
    |    street_number TEXT,
    |    postal_code TEXT,
    |    city TEXT,
    |    country_code TEXT,
    |    country_name TEXT,
    |    name TEXT,
    |    formatted_name TEXT,
    |    floor TEXT,
    |    codes TEXT,
    |    timezone TEXT,
    |    approximate_location_lat REAL,
    |    approximate_location_lng REAL,
    |    location_lat REAL,
    |    location_lng REAL,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // The affinity tables use a TEXT primary key rather than an INTEGER one, so their ids
            // are compared as strings.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AffinityApplicationDB(
    |    id TEXT NOT NULL,
    |    distance_to_start INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AffinitySybebexDB(
    |    id TEXT NOT NULL,
    |    distance_to_start INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This table holds two INTEGER measures alongside its TEXT key, and both may be NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS AffinityUserDB(
    |    id TEXT NOT NULL,
    |    friends_in_common INTEGER,
    |    distance_to_user INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Each of the four *_application_intents_id columns is TEXT. A single value there
            // stands in for a group of application intents rather than a single reference.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ApplicationIntentFeedDB(
    |    id INTEGER NOT NULL,
    |    relation_in_common_application_intents_id TEXT,
    |    smart_alert_application_intents_id TEXT,
    |    other_application_intents_id TEXT,
    |    home_application_intents_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // SQLite has no boolean storage class, so flags such as has_declined and has_viewed
            // are declared INTEGER. How they map back to Kotlin values depends on the generated
            // query code and the adapter it was given.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ApplicationIntentDB(
    |    id INTEGER NOT NULL,
    |    category_id INTEGER,
    |    has_declined INTEGER,
    |    has_viewed INTEGER,
    |    application_id INTEGER,
    |    babysitter_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // week_days_id and application_affinity_id are TEXT, while sybebex_id and
            // babysitter_id are INTEGER. This matches the INTEGER keys of SybebexDB and the TEXT
            // key of the affinity tables.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ApplicationDB(
    |    id INTEGER NOT NULL,
    |    desc TEXT,
    |    inactive_reason TEXT,
    |    is_active INTEGER,
    |    is_need_ride_back INTEGER,
    |    is_need_to_confirm INTEGER,
    |    is_approved_by_parent INTEGER,
    |    is_applicant_in_smart_alert INTEGER,
    |    sybebex_id INTEGER,
    |    babysitter_id INTEGER,
    |    week_days_id TEXT,
    |    application_affinity_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This layout is the same as the one migration step 2 to 3 recreates. A new install
            // and an upgraded database therefore end with identical SybebexActionDB columns.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SybebexActionDB(
    |    id INTEGER NOT NULL,
    |    has_delete INTEGER,
    |    has_edit INTEGER,
    |    has_end INTEGER,
    |    has_unbook INTEGER,
    |    has_duplicate INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Both id and day are NOT NULL, so an insert that leaves either one out fails.
            // babysittings_id may be NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SybebexDayDB(
    |    id TEXT NOT NULL,
    |    day INTEGER NOT NULL,
    |    babysittings_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This layout matches the table that step 5 to 6 rebuilds, including
            // parent_channel_for_babysittings_id. In upgraded databases that column first appeared
            // in step 4 to 5 through an ALTER.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SybebexFeedDB(
    |    id INTEGER NOT NULL,
    |    parent_babysittings_id TEXT,
    |    to_rate_babysittings_id TEXT,
    |    parent_channel_for_babysittings_id TEXT,
    |    need_to_confirm_applications_id TEXT,
    |    active_applications_id TEXT,
    |    withdraw_applications_id TEXT,
    |    inactive_applications_id TEXT,
    |    home_pa_babysittings_id TEXT,
    |    history_failed_pa_babysittings_id TEXT,
    |    history_success_pa_babysittings_id TEXT,
    |    history_bs_babysittings_id TEXT,
    |    booked_bs_babysittings_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This matches the definition recreated in step 5 to 6. Upgraded databases first
            // received nb_active_application_intents through an ALTER in step 1 to 2, and
            // channels_id through an ALTER in step 4 to 5.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SybebexDB(
    |    id INTEGER NOT NULL,
    |    desc TEXT,
    |    price_unit TEXT,
    |    currency TEXT,
    |    timezone TEXT,
    |    school_subject TEXT,
    |    created_at INTEGER,
    |    start_time INTEGER,
    |    local_start_time INTEGER,
    |    next_local_start_time INTEGER,
    |    end_time INTEGER,
    |    local_end_time INTEGER,
    |    price INTEGER,
    |    category_id INTEGER,
    |    number_of_days_to_pay INTEGER,
    |    school_type INTEGER,
    |    is_archived INTEGER,
    |    is_app_payment_desired INTEGER,
    |    is_declaration_desired INTEGER,
    |    is_booked_in_smart_alert INTEGER,
    |    is_me_in_smart_alert INTEGER,
    |    is_booked_in_favorite INTEGER,
    |    is_history_failed INTEGER,
    |    is_history_success INTEGER,
    |    is_hidden INTEGER,
    |    parent_id INTEGER,
    |    babysitter_id INTEGER,
    |    start_address_id INTEGER,
    |    booked_application_intent_id INTEGER,
    |    joined_application_intent_id INTEGER,
    |    sybebex_action_id INTEGER,
    |    sybebex_affinity_for_control_panel_id TEXT,
    |    last_payment_intent_id INTEGER,
    |    channels_id TEXT,
    |    children_id TEXT,
    |    favorite_babysitters_id TEXT,
    |    reviews_id TEXT,
    |    week_days_id TEXT,
    |    pay_weeks_id TEXT,
    |    last_babysitter_viewers_id TEXT,
    |    application_intent_feed_id INTEGER,
    |    nb_active_application_intents INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // SybebexViewDB has only its INTEGER key and no other columns.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SybebexViewDB(
    |    id INTEGER NOT NULL,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // BadgeItemDB and BadgeDB share a TEXT key and the same scoring columns. BadgeDB also
            // has badge_item_ids as TEXT, so it refers to many badge items through one column.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS BadgeItemDB(
    |    id TEXT NOT NULL,
    |    name TEXT,
    |    status TEXT,
    |    current INTEGER,
    |    goal_score INTEGER,
    |    score INTEGER,
    |    total INTEGER,
    |    position INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS BadgeDB(
    |    id TEXT NOT NULL,
    |    name TEXT,
    |    current INTEGER,
    |    goal_score INTEGER,
    |    score INTEGER,
    |    total INTEGER,
    |    position INTEGER,
    |    badge_item_ids TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // BadgeTrustDB points to many badges through the TEXT column badge_ids, and to one
            // user through the INTEGER column user_id. UserDB points back through its own
            // badge_trust_id, which is TEXT.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS BadgeTrustDB(
    |    id TEXT NOT NULL,
    |    current INTEGER,
    |    score INTEGER,
    |    total INTEGER,
    |    user_id INTEGER,
    |    badge_ids TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS BankAccountDB(
    |    id INTEGER NOT NULL,
    |    bank_name TEXT,
    |    currency TEXT,
    |    last_four_digits TEXT,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // user_arounds_id is TEXT, while UserAroundDB has no id column and is keyed by a pair
            // of names. Any link between the two therefore rests on whatever the query code stores
            // in this column.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS CardDB(
    |    id INTEGER NOT NULL,
    |    category TEXT,
    |    background TEXT,
    |    cta_label TEXT,
    |    cta_url TEXT,
    |    text TEXT,
    |    priority_card INTEGER,
    |    priority_category INTEGER,
    |    user_arounds_id TEXT,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This matches the layout rebuilt in step 9 to 10. babysitter_id and parent_id may be
            // NULL. application_id, sybebex_id, both timestamps and both visibility flags are NOT
            // NULL, so an insert that omits any of these fails.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ChannelDB(
    |    id INTEGER NOT NULL,
    |    created_at INTEGER NOT NULL,
    |    updated_at INTEGER NOT NULL,
    |
    |    is_visible_by_babysitter INTEGER NOT NULL,
    |    is_visible_by_parent INTEGER NOT NULL,
    |
    |    application_id INTEGER NOT NULL,
    |    babysitter_id INTEGER,
    |    sybebex_id INTEGER NOT NULL,
    |    parent_id INTEGER,
    |
    |    messages_id TEXT,
    |
    |    nb_unread_messages INTEGER,
    |    application_intent_id INTEGER,
    |
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // amount, discount_amount and fee are INTEGER columns. is_by_cash is a flag stored as
            // INTEGER, like the other flags.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ChargeDB(
    |    id INTEGER NOT NULL,
    |    currency TEXT,
    |    status TEXT,
    |    created_at INTEGER,
    |    payout_eta_at INTEGER,
    |    amount INTEGER,
    |    discount_amount INTEGER,
    |    fee INTEGER,
    |    payer_id INTEGER,
    |    is_by_cash INTEGER,
    |    sybebex_id INTEGER,
    |    credit_card_id INTEGER,
    |    pay_days_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS CharterDB(
    |    id INTEGER NOT NULL,
    |    is_signed INTEGER,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // birthday is stored as an INTEGER rather than as a date string. picture_id and
            // user_id are plain INTEGER references.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ChildDB(
    |    id INTEGER NOT NULL,
    |    default_picture_url TEXT,
    |    first_name TEXT,
    |    birthday INTEGER,
    |    picture_id INTEGER,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Apart from its key, each CommunityActionDB column is TEXT and may be NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS CommunityActionDB(
    |    id INTEGER NOT NULL,
    |    favorite TEXT,
    |    elderel TEXT,
    |    pelsavex TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS CompanyDB(
    |    id INTEGER NOT NULL,
    |    name TEXT,
    |    logo_url TEXT,
    |    picture_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // categories is a single TEXT column. The numeric filters max_distance,
            // max_applications and min_price are INTEGER and may be NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ControlPanelDB(
    |    id INTEGER NOT NULL,
    |    categories TEXT,
    |    max_distance INTEGER,
    |    max_applications INTEGER,
    |    min_price INTEGER,
    |    is_filter_applied_to_favorite INTEGER,
    |    is_sybebex_hidden_visible INTEGER,
    |    address_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // expiration_month and expiration_year come last. This matches upgraded databases,
            // where step 8 to 9 appends them with ALTER TABLE ADD COLUMN.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS CreditCardDB(
    |    id INTEGER NOT NULL,
    |    brand TEXT,
    |    country TEXT,
    |    last_four_digits TEXT,
    |    name TEXT,
    |    payment_method_id TEXT,
    |    user_id INTEGER,
    |    expiration_month TEXT,
    |    expiration_year TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Every DeviceDB column except id may be NULL, so a device row can be stored before
            // any of its details are known.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS DeviceDB(
    |    id INTEGER NOT NULL,
    |    android_referrer TEXT,
    |    app_version TEXT,
    |    advertising_id TEXT,
    |    device_token TEXT,
    |    fcm_token TEXT,
    |    ip TEXT,
    |    locale TEXT,
    |    manufacturer TEXT,
    |    model TEXT,
    |    network_provider TEXT,
    |    os TEXT,
    |    os_version TEXT,
    |    timezone TEXT,
    |    height INTEGER,
    |    width INTEGER,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // The key is TEXT. amount_off is INTEGER and percent_off is REAL, and both columns may
            // be NULL on the same row.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS DiscountDB(
    |    id TEXT NOT NULL,
    |    code TEXT,
    |    type TEXT,
    |    currency TEXT,
    |    amount_off INTEGER,
    |    percent_off REAL,
    |    is_used INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS EmployeeDB(
    |    id INTEGER NOT NULL,
    |    is_active INTEGER,
    |    company_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS FavoriteBabysitterDB(
    |    id INTEGER NOT NULL,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // HuntDB has no separate id: the query text itself is the primary key. Storing the
            // same text twice therefore conflicts with the row already there.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS HuntDB(
    |    query TEXT NOT NULL,
    |    PRIMARY KEY(query)
    |)""".trimMargin(), 0)
            // The key is TEXT. data_ids and data_ordered_ids are two separate TEXT columns, and
            // has_more is a flag stored as INTEGER.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS InfoListDB(
    |    id TEXT NOT NULL,
    |    total_count INTEGER,
    |    active_total_count INTEGER,
    |    has_more INTEGER,
    |    data_ids TEXT,
    |    data_ordered_ids TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS KycDB(
    |    id INTEGER NOT NULL,
    |    address TEXT,
    |    first_name TEXT,
    |    last_name TEXT,
    |    status TEXT,
    |    errors TEXT,
    |    birthday INTEGER,
    |    is_kyc_started INTEGER,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This matches the definition from step 9 to 10, where user_id became nullable.
            // channel_id stays NOT NULL. front_id has a declared default, so an insert may leave
            // it out even though it is NOT NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS MessageChatDB(
    |    id INTEGER NOT NULL,
    |    message TEXT NOT NULL,
    |    type TEXT NOT NULL,
    |    front_id TEXT NOT NULL DEFAULT "",
    |
    |    created_at INTEGER NOT NULL,
    |    updated_at INTEGER NOT NULL,
    |
    |    is_distributed INTEGER NOT NULL,
    |    is_read INTEGER NOT NULL,
    |
    |    channel_id INTEGER NOT NULL,
    |    user_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // The key is TEXT, not INTEGER. Every column here is NOT NULL, user_id included. This
            // differs from MessageChatDB, where user_id may be NULL.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS MessagePendingDB(
    |    id TEXT NOT NULL,
    |    message TEXT NOT NULL,
    |
    |    created_at INTEGER NOT NULL,
    |
    |    channel_id INTEGER NOT NULL,
    |    user_id INTEGER NOT NULL,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Times are stored as INTEGER columns here. WeekDayDB stores its local_start_time and
            // local_end_time as TEXT.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PayDayDB(
    |    id INTEGER NOT NULL,
    |    start_time INTEGER,
    |    end_time INTEGER,
    |    local_start_time INTEGER,
    |    local_end_time INTEGER,
    |    price INTEGER,
    |    local_number INTEGER,
    |    sybebex_id INTEGER,
    |    is_active INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PayWeekDB(
    |    id INTEGER NOT NULL,
    |    week_number INTEGER,
    |    year INTEGER,
    |    charges_id TEXT,
    |    unpaid_days_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // discount_id is TEXT, matching the TEXT key of DiscountDB. The other references are
            // INTEGER, like the keys of the tables they point to.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PaymentIntentDB(
    |    id INTEGER NOT NULL,
    |    client_secret TEXT,
    |    last_payment_error_code TEXT,
    |    status TEXT,
    |    payout_eta_at INTEGER,
    |    updated_at INTEGER,
    |    amount INTEGER,
    |    fees INTEGER,
    |    reduction INTEGER,
    |    sybebex_id INTEGER,
    |    credit_card_id INTEGER,
    |    discount_id TEXT,
    |    subscription_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PictureDB(
    |    id INTEGER NOT NULL,
    |    url TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // place_id is NOT NULL and separate from the TEXT primary key id. An insert must
            // therefore supply both.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PlaceDB(
    |    id TEXT NOT NULL,
    |    main_text TEXT,
    |    secondary_text TEXT,
    |    place_id TEXT NOT NULL,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            driver.execute(null, """CREATE TABLE IF NOT EXISTS PlanDB(
    |    id INTEGER NOT NULL,
    |    currency TEXT,
    |    interval TEXT,
    |    stripe_id TEXT,
    |    amount INTEGER,
    |    interval_count INTEGER,
    |    interval_amount INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // score is REAL while most other numbers in the schema are INTEGER. sybebex_at and
            // created_at are both stored as INTEGER.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS ReviewDB(
    |    id INTEGER NOT NULL,
    |    desc TEXT,
    |    sybebex_at INTEGER,
    |    created_at INTEGER,
    |    sybebex_id INTEGER,
    |    user_reviewed_id INTEGER,
    |    score REAL,
    |    role_id INTEGER,
    |    user_id INTEGER,
    |    children_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // name is NOT NULL, so every role row must carry one.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS RoleDB(
    |    id INTEGER NOT NULL,
    |    name TEXT NOT NULL,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // SubscriptionDB stores its own timezone next to local_current_period_end_at. Both may
            // be NULL, as may every other column except id.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS SubscriptionDB(
    |    id INTEGER NOT NULL,
    |    status TEXT,
    |    stripe_id TEXT,
    |    stripe_status TEXT,
    |    origin TEXT,
    |    timezone TEXT,
    |    ended_at INTEGER,
    |    local_current_period_end_at INTEGER,
    |    user_id INTEGER,
    |    plan_id INTEGER,
    |    payment_intent_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // There is no id column. The primary key is the pair (first_name, last_name), and both
            // are NOT NULL. An insert whose pair is already stored conflicts with that row.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS UserAroundDB(
    |    distance INTEGER,
    |    first_name TEXT NOT NULL,
    |    last_name TEXT NOT NULL,
    |    default_picture_url TEXT,
    |    picture_id INTEGER,
    |    PRIMARY KEY(first_name, last_name)
    |)""".trimMargin(), 0)
            // This matches UserFeedNewDB from step 7 to 8, which is renamed to UserFeedDB. New
            // installs and upgraded databases therefore share this column list.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS UserFeedDB(
    |    id INTEGER NOT NULL,
    |    godparents_id TEXT,
    |    pending_godparents_ids TEXT,
    |    godchildren_id TEXT,
    |    pending_godchildren_id TEXT,
    |    suggested_godchildren_id TEXT,
    |    favorite_babysitters_id TEXT,
    |    favorite_parents_id TEXT,
    |    friends_id TEXT,
    |    common_friends_id TEXT,
    |    address_book_friends_id TEXT,
    |    facebook_friends_id TEXT,
    |    enterprise_friends_id TEXT,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // This is the layout step 7 to 8 produces. It has neither the gdc_id column added in
            // step 4 to 5 nor the channels_id column added in step 2 to 3.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS UserDB(
    |    id INTEGER NOT NULL,
    |    country TEXT,
    |    desc TEXT,
    |    email TEXT,
    |    facebook_id TEXT,
    |    first_name TEXT,
    |    last_name TEXT,
    |    locale TEXT,
    |    default_picture_url TEXT,
    |    education TEXT,
    |    telephone TEXT,
    |    birthday INTEGER,
    |    created_at INTEGER,
    |    current_address_id INTEGER,
    |    current_picture_id INTEGER,
    |    facebook_friends_total_count INTEGER,
    |    history_count INTEGER,
    |    average_review_score REAL,
    |    is_banned INTEGER,
    |    has_basic_data INTEGER,
    |    is_subscribed INTEGER,
    |    is_cgu_accepted INTEGER,
    |    is_email_accepted INTEGER,
    |    is_telephone_verified INTEGER,
    |    badge_trust_id TEXT,
    |    bank_account_id INTEGER,
    |    charter_id INTEGER,
    |    community_action_id INTEGER,
    |    company_id INTEGER,
    |    control_panel_id INTEGER,
    |    credit_card_id INTEGER,
    |    employee_id INTEGER,
    |    kyc_id INTEGER,
    |    role_id INTEGER,
    |    subscription_id INTEGER,
    |    user_affinity_id TEXT,
    |    accesses_id TEXT,
    |    addresses_id TEXT,
    |    cards_id TEXT,
    |    babysitter_channels_id TEXT,
    |    children_id TEXT,
    |    discounts_id TEXT,
    |    pictures_id TEXT,
    |    reviews_id TEXT,
    |    sybebex_feed_id INTEGER,
    |    user_feed_id INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // local_start_time and local_end_time are TEXT here, unlike the INTEGER columns of the
            // same names in PayDayDB and SybebexDB.
            driver.execute(null, """CREATE TABLE IF NOT EXISTS WeekDayDB(
    |    id INTEGER NOT NULL,
    |    local_start_time TEXT,
    |    local_end_time TEXT,
    |    local_number INTEGER,
    |    is_active INTEGER,
    |    PRIMARY KEY(id)
    |)""".trimMargin(), 0)
            // Every statement above runs synchronously through driver.execute, so the finished
            // QueryResult.Unit is returned directly.
            return QueryResult.Unit
        }

        // Brings a database from oldVersion to newVersion. It runs the numbered steps up to each
        // callback's version, runs that callback, and then continues. For example, with oldVersion
        // 3, newVersion 10 and callbacks at 5 and 8: steps 3 to 5 run, then callback 5, then steps
        // 6 to 8, then callback 8, then step 9. A callback therefore always sees the database at
        // version afterVersion + 1.
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> {
            // Marks the first step not yet applied. It moves past each callback so that no step
            // runs twice.
            var lastVersion = oldVersion
            // Callbacks are kept only if oldVersion <= afterVersion < newVersion. A callback at or
            // above newVersion, or below oldVersion, is silently skipped. Sorting by afterVersion
            // lets callbacks be passed in any order.
            callbacks.filter { it.afterVersion in oldVersion until newVersion }
                .sortedBy { it.afterVersion }
                .forEach { callback ->
                    applyMigrations(driver, lastVersion, callback.afterVersion + 1)
                    // Runs only after the steps up to and including step afterVersion have been
                    // applied. The block can therefore rely on the tables those steps create or
                    // rebuild.
                    callback.block(driver)
                    // If two callbacks share an afterVersion, the second applyMigrations call gets
                    // equal bounds. That call runs no step, so both blocks run back to back.
                    lastVersion = callback.afterVersion + 1
                }
            // Runs the steps left after the last callback. With no callbacks at all, it runs the
            // whole range. When oldVersion equals newVersion, neither this nor the loop does
            // anything.
            if (lastVersion < newVersion) {
                applyMigrations(driver, lastVersion, newVersion)
            }
            // Every step and callback above finishes before this point, so the result is already
            // complete.
            return QueryResult.Unit
        }

        // A step numbered k takes the database from version k to k + 1. It runs only when
        // oldVersion <= k < newVersion. For example, the bounds 3 and 6 run steps 3, 4 and 5. The
        // blocks run in source order, which is ascending. This method opens no transaction of its
        // own, so if a statement throws, the ones before it still stand.
        private fun applyMigrations(driver: SqlDriver, oldVersion: Long, newVersion: Long): QueryResult.Value<Unit> {
            // The column is added in place, so existing SybebexDB rows keep their data and read
            // NULL in it.
            if (oldVersion <= 1 && newVersion > 1) {
                // This column is declared directly in the SybebexDB definition from step 5 to
                // 6 onward. Running this ALTER against a table that already has it throws.
                driver.execute(null, "ALTER TABLE SybebexDB ADD COLUMN nb_active_application_intents INTEGER", 0)
            }

            // Step 2 to 3 creates MessageDB and ChannelDB, rebuilds SybebexActionDB, and gives
            // UserDB a channels_id column.
            if (oldVersion <= 2 && newVersion > 2) {
                // This first MessageDB has no message column; step 3 to 4 adds it. Step 5 to 6
                // rebuilds the table, and step 6 to 7 drops it.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS MessageDB(
                |    id INTEGER NOT NULL,
                |    type TEXT NOT NULL,
                |
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_distributed INTEGER NOT NULL,
                |    is_read INTEGER NOT NULL,
                |
                |    channel_id INTEGER NOT NULL,
                |    user_id INTEGER NOT NULL,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // Because of IF NOT EXISTS, a ChannelDB that already exists is left unchanged. In
                // this version babysitter_id and parent_id are NOT NULL; step 9 to 10 makes both
                // nullable by rebuilding the table.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS ChannelDB(
                |    id INTEGER NOT NULL,
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_visible_by_babysitter INTEGER NOT NULL,
                |    is_visible_by_parent INTEGER NOT NULL,
                |
                |    application_id INTEGER NOT NULL,
                |    babysitter_id INTEGER NOT NULL,
                |    sybebex_id INTEGER NOT NULL,
                |    parent_id INTEGER NOT NULL,
                |
                |    messages_id TEXT,
                |
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // SQLite matches table names case-insensitively, so this drops SybebexActionDB
                // along with its rows before it is recreated with the same columns.
                driver.execute(null, "DROP TABLE IF EXISTS sybebexActionDB", 0)
                // The recreated table has the same columns as the SybebexActionDB built by create,
                // but it starts empty.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS SybebexActionDB(
                |    id INTEGER NOT NULL,
                |    has_delete INTEGER,
                |    has_edit INTEGER,
                |    has_end INTEGER,
                |    has_unbook INTEGER,
                |    has_duplicate INTEGER,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // Existing UserDB rows read NULL in channels_id. Step 4 to 5 drops UserDB
                // completely, and the column is not part of any later UserDB layout.
                driver.execute(null, "ALTER TABLE UserDB ADD COLUMN channels_id TEXT", 0)
            }

            if (oldVersion <= 3 && newVersion > 3) {
                // SQLite rejects ALTER TABLE ADD COLUMN with NOT NULL unless a non-NULL default is
                // given. Rows already in MessageDB receive that default.
                driver.execute(null, "ALTER TABLE MessageDB ADD COLUMN message TEXT NOT NULL DEFAULT \"\"", 0)
            }

            // SybebexDB.channels_id only lasts until step 5 to 6 recreates SybebexDB,
            // where it is declared in the table itself.
            if (oldVersion <= 4 && newVersion > 4) {
                // The column is added in place, so existing SybebexFeedDB rows keep their data and
                // read NULL in it.
                driver.execute(null, "ALTER TABLE SybebexFeedDB ADD COLUMN parent_channel_for_babysittings_id TEXT", 0)
                driver.execute(null, "ALTER TABLE SybebexDB ADD COLUMN channels_id TEXT", 0)
                // Every user row is discarded here and nothing is copied forward. The channels_id
                // column from step 2 to 3 disappears with the table.
                driver.execute(null, "DROP TABLE IF EXISTS UserDB", 0)
                // This UserDB adds gdc_id to the column list. Step 7 to 8 later copies every
                // column except gdc_id into a new table, which removes it again.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS UserDB(
                |    id INTEGER NOT NULL,
                |    country TEXT,
                |    desc TEXT,
                |    email TEXT,
                |    facebook_id TEXT,
                |    first_name TEXT,
                |    last_name TEXT,
                |    locale TEXT,
                |    default_picture_url TEXT,
                |    education TEXT,
                |    telephone TEXT,
                |    birthday INTEGER,
                |    created_at INTEGER,
                |    current_address_id INTEGER,
                |    current_picture_id INTEGER,
                |    facebook_friends_total_count INTEGER,
                |    history_count INTEGER,
                |    average_review_score REAL,
                |    is_banned INTEGER,
                |    has_basic_data INTEGER,
                |    is_subscribed INTEGER,
                |    is_cgu_accepted INTEGER,
                |    is_email_accepted INTEGER,
                |    is_telephone_verified INTEGER,
                |    badge_trust_id TEXT,
                |    bank_account_id INTEGER,
                |    charter_id INTEGER,
                |    community_action_id INTEGER,
                |    company_id INTEGER,
                |    control_panel_id INTEGER,
                |    credit_card_id INTEGER,
                |    employee_id INTEGER,
                |    gdc_id INTEGER,
                |    kyc_id INTEGER,
                |    role_id INTEGER,
                |    subscription_id INTEGER,
                |    user_affinity_id TEXT,
                |    accesses_id TEXT,
                |    addresses_id TEXT,
                |    cards_id TEXT,
                |    babysitter_channels_id TEXT,
                |    children_id TEXT,
                |    discounts_id TEXT,
                |    pictures_id TEXT,
                |    reviews_id TEXT,
                |    sybebex_feed_id INTEGER,
                |    user_feed_id INTEGER,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
            }

            // Step 5 to 6 adds two ChannelDB columns in place, keeping its rows. It then rebuilds
            // SybebexFeedDB, MessageDB and SybebexDB, which empties all three.
            if (oldVersion <= 5 && newVersion > 5) {
                // Existing channels read NULL in nb_unread_messages. Step 9 to 10 later rebuilds
                // ChannelDB with the column declared directly.
                driver.execute(null, "ALTER TABLE ChannelDB ADD COLUMN nb_unread_messages INTEGER", 0)
                // ChannelDB must already exist for this ALTER to succeed. Step 2 to 3 creates it
                // when it is missing.
                driver.execute(null, "ALTER TABLE ChannelDB ADD COLUMN application_intent_id INTEGER", 0)
                // SybebexFeedDB is dropped and recreated, so its rows are discarded. The
                // parent_channel_for_babysittings_id column added in step 4 to 5 is kept in the
                // new definition.
                driver.execute(null, "DROP TABLE IF EXISTS SybebexFeedDB", 0)
                // The recreated table has the same columns as the SybebexFeedDB built by create,
                // but it starts empty.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS SybebexFeedDB(
                |    id INTEGER NOT NULL,
                |    parent_babysittings_id TEXT,
                |    to_rate_babysittings_id TEXT,
                |    parent_channel_for_babysittings_id TEXT,
                |    need_to_confirm_applications_id TEXT,
                |    active_applications_id TEXT,
                |    withdraw_applications_id TEXT,
                |    inactive_applications_id TEXT,
                |    home_pa_babysittings_id TEXT,
                |    history_failed_pa_babysittings_id TEXT,
                |    history_success_pa_babysittings_id TEXT,
                |    history_bs_babysittings_id TEXT,
                |    booked_bs_babysittings_id TEXT,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // Any messages stored so far are discarded. The rebuilt MessageDB declares message
                // directly instead of relying on the ALTER from step 3 to 4.
                driver.execute(null, "DROP TABLE IF EXISTS MessageDB", 0)
                // This MessageDB only lasts one step: step 6 to 7 drops it again.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS MessageDB(
                |    id INTEGER NOT NULL,
                |    message TEXT NOT NULL,
                |    type TEXT NOT NULL,
                |
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_distributed INTEGER NOT NULL,
                |    is_read INTEGER NOT NULL,
                |
                |    channel_id INTEGER NOT NULL,
                |    user_id INTEGER NOT NULL,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // SybebexDB is dropped and recreated, so rows are lost. The columns added
                // earlier by ALTER, nb_active_application_intents and channels_id, are now
                // declared in the table itself.
                driver.execute(null, "DROP TABLE IF EXISTS SybebexDB", 0)
                // The recreated table has the same columns as the SybebexDB built by create, but
                // it starts with no rows.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS SybebexDB(
                |    id INTEGER NOT NULL,
                |    desc TEXT,
                |    price_unit TEXT,
                |    currency TEXT,
                |    timezone TEXT,
                |    school_subject TEXT,
                |    created_at INTEGER,
                |    start_time INTEGER,
                |    local_start_time INTEGER,
                |    next_local_start_time INTEGER,
                |    end_time INTEGER,
                |    local_end_time INTEGER,
                |    price INTEGER,
                |    category_id INTEGER,
                |    number_of_days_to_pay INTEGER,
                |    school_type INTEGER,
                |    is_archived INTEGER,
                |    is_app_payment_desired INTEGER,
                |    is_declaration_desired INTEGER,
                |    is_booked_in_smart_alert INTEGER,
                |    is_me_in_smart_alert INTEGER,
                |    is_booked_in_favorite INTEGER,
                |    is_history_failed INTEGER,
                |    is_history_success INTEGER,
                |    is_hidden INTEGER,
                |    parent_id INTEGER,
                |    babysitter_id INTEGER,
                |    start_address_id INTEGER,
                |    booked_application_intent_id INTEGER,
                |    joined_application_intent_id INTEGER,
                |    sybebex_action_id INTEGER,
                |    sybebex_affinity_for_control_panel_id TEXT,
                |    last_payment_intent_id INTEGER,
                |    channels_id TEXT,
                |    children_id TEXT,
                |    favorite_babysitters_id TEXT,
                |    reviews_id TEXT,
                |    week_days_id TEXT,
                |    pay_weeks_id TEXT,
                |    last_babysitter_viewers_id TEXT,
                |    application_intent_feed_id INTEGER,
                |    nb_active_application_intents INTEGER,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
            }

            // Step 6 to 7 adds the pending-message table and replaces MessageDB with
            // MessageChatDB. No rows move from the old table to the new one.
            if (oldVersion <= 6 && newVersion > 6) {
                // This has the same layout as the MessagePendingDB built by create. IF NOT EXISTS
                // leaves an existing table untouched.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS MessagePendingDB(
                |    id TEXT NOT NULL,
                |    message TEXT NOT NULL,
                |
                |    created_at INTEGER NOT NULL,
                |
                |    channel_id INTEGER NOT NULL,
                |    user_id INTEGER NOT NULL,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // Every MessageDB row is discarded. From this step on, no table of that name
                // exists.
                driver.execute(null, "DROP TABLE IF EXISTS MessageDB", 0)
                // This MessageChatDB has user_id as NOT NULL. Step 9 to 10 rebuilds the table with
                // user_id nullable and empties it in the process.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS MessageChatDB(
                |    id INTEGER NOT NULL,
                |    message TEXT NOT NULL,
                |    type TEXT NOT NULL,
                |    front_id TEXT NOT NULL DEFAULT "",
                |
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_distributed INTEGER NOT NULL,
                |    is_read INTEGER NOT NULL,
                |
                |    channel_id INTEGER NOT NULL,
                |    user_id INTEGER NOT NULL,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
            }
            // Step 7 to 8 removes a column by rebuilding the table. It creates a new table, copies
            // the wanted columns across, drops the old table and renames the new one. Unlike the
            // earlier DROP-based steps, this keeps the rows of both UserDB and UserFeedDB.
            if (oldVersion <= 7 && newVersion > 7) {
                // IF EXISTS makes this succeed whether or not GdcDB is present.
                driver.execute(null, "DROP TABLE IF EXISTS GdcDB", 0)
                // UserNewDB has the UserDB columns from step 4 to 5, minus gdc_id. It matches the
                // UserDB layout in create.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS UserNewDB(
                |    id INTEGER NOT NULL,
                |    country TEXT,
                |    desc TEXT,
                |    email TEXT,
                |    facebook_id TEXT,
                |    first_name TEXT,
                |    last_name TEXT,
                |    locale TEXT,
                |    default_picture_url TEXT,
                |    education TEXT,
                |    telephone TEXT,
                |    birthday INTEGER,
                |    created_at INTEGER,
                |    current_address_id INTEGER,
                |    current_picture_id INTEGER,
                |    facebook_friends_total_count INTEGER,
                |    history_count INTEGER,
                |    average_review_score REAL,
                |    is_banned INTEGER,
                |    has_basic_data INTEGER,
                |    is_subscribed INTEGER,
                |    is_cgu_accepted INTEGER,
                |    is_email_accepted INTEGER,
                |    is_telephone_verified INTEGER,
                |    badge_trust_id TEXT,
                |    bank_account_id INTEGER,
                |    charter_id INTEGER,
                |    community_action_id INTEGER,
                |    company_id INTEGER,
                |    control_panel_id INTEGER,
                |    credit_card_id INTEGER,
                |    employee_id INTEGER,
                |    kyc_id INTEGER,
                |    role_id INTEGER,
                |    subscription_id INTEGER,
                |    user_affinity_id TEXT,
                |    accesses_id TEXT,
                |    addresses_id TEXT,
                |    cards_id TEXT,
                |    babysitter_channels_id TEXT,
                |    children_id TEXT,
                |    discounts_id TEXT,
                |    pictures_id TEXT,
                |    reviews_id TEXT,
                |    sybebex_feed_id INTEGER,
                |    user_feed_id INTEGER,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // The INSERT names no target columns, so the values fill UserNewDB by position.
                // This SELECT list must stay in exactly the same order as the columns in the
                // CREATE above. gdc_id is left out, which is what removes it. If UserDB lacks any
                // listed column, the statement fails.
                driver.execute(null, """
                |INSERT INTO UserNewDB SELECT
                |    id,
                |    country,
                |    desc,
                |    email,
                |    facebook_id,
                |    first_name,
                |    last_name,
                |    locale,
                |    default_picture_url,
                |    education,
                |    telephone,
                |    birthday,
                |    created_at,
                |    current_address_id,
                |    current_picture_id,
                |    facebook_friends_total_count,
                |    history_count,
                |    average_review_score,
                |    is_banned,
                |    has_basic_data,
                |    is_subscribed,
                |    is_cgu_accepted,
                |    is_email_accepted,
                |    is_telephone_verified,
                |    badge_trust_id,
                |    bank_account_id,
                |    charter_id,
                |    community_action_id,
                |    company_id,
                |    control_panel_id,
                |    credit_card_id,
                |    employee_id,
                |    kyc_id,
                |    role_id,
                |    subscription_id,
                |    user_affinity_id,
                |    accesses_id,
                |    addresses_id,
                |    cards_id,
                |    babysitter_channels_id,
                |    children_id,
                |    discounts_id,
                |    pictures_id,
                |    reviews_id,
                |    sybebex_feed_id,
                |    user_feed_id
                |    FROM UserDB""".trimMargin(), 0)
                // The old table is dropped only after its rows have been copied. Until the rename
                // on the next statement, no table is named UserDB.
                driver.execute(null, "DROP TABLE IF EXISTS UserDB", 0)
                // After the rename, UserDB holds the copied rows under the version-8 layout,
                // without gdc_id.
                driver.execute(null, "ALTER TABLE UserNewDB RENAME TO UserDB", 0)
                // The column list is the same as the UserFeedDB built by create. Rebuilding
                // through this table leaves behind any old column that is not named in the SELECT
                // below.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS UserFeedNewDB(
                |    id INTEGER NOT NULL,
                |    godparents_id TEXT,
                |    pending_godparents_ids TEXT,
                |    godchildren_id TEXT,
                |    pending_godchildren_id TEXT,
                |    suggested_godchildren_id TEXT,
                |    favorite_babysitters_id TEXT,
                |    favorite_parents_id TEXT,
                |    friends_id TEXT,
                |    common_friends_id TEXT,
                |    address_book_friends_id TEXT,
                |    facebook_friends_id TEXT,
                |    enterprise_friends_id TEXT,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // As with UserNewDB, values are matched by position. The SELECT order must follow
                // the CREATE above. The old UserFeedDB must have every column named here, or the
                // statement fails.
                driver.execute(null, """
                |INSERT INTO UserFeedNewDB SELECT
                |    id,
                |    godparents_id,
                |    pending_godparents_ids,
                |    godchildren_id,
                |    pending_godchildren_id,
                |    suggested_godchildren_id,
                |    favorite_babysitters_id,
                |    favorite_parents_id,
                |    friends_id,
                |    common_friends_id,
                |    address_book_friends_id,
                |    facebook_friends_id,
                |    enterprise_friends_id
                |    FROM UserFeedDB""".trimMargin(), 0)
                // The old UserFeedDB is dropped only after its rows have been copied into
                // UserFeedNewDB.
                driver.execute(null, "DROP TABLE IF EXISTS UserFeedDB", 0)
                driver.execute(null, "ALTER TABLE UserFeedNewDB RENAME TO UserFeedDB", 0)
            }
            // Step 8 to 9 adds both expiration columns in place. Existing cards keep their rows
            // and read NULL in the new columns.
            if (oldVersion <= 8 && newVersion > 8) {
                // ADD COLUMN appends at the end of the table. create lists these two columns last,
                // so upgraded and new databases have the same column order.
                driver.execute(null, "ALTER TABLE CreditCardDB ADD COLUMN expiration_month TEXT", 0)
                driver.execute(null, "ALTER TABLE CreditCardDB ADD COLUMN expiration_year TEXT", 0)
            }

            // Step 9 to 10 rebuilds ChannelDB and MessageChatDB with relaxed NOT NULL rules.
            // Dropping them first discards all channels and chat messages.
            if (oldVersion <= 9 && newVersion > 9) {
                // This discards every channel row, including the nb_unread_messages and
                // application_intent_id values that step 5 to 6 added in place.
                driver.execute(null, "DROP TABLE IF EXISTS ChannelDB", 0)
                // babysitter_id and parent_id are now nullable, and the two step-5 columns are
                // declared directly. The table starts empty.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS ChannelDB(
                |    id INTEGER NOT NULL,
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_visible_by_babysitter INTEGER NOT NULL,
                |    is_visible_by_parent INTEGER NOT NULL,
                |
                |    application_id INTEGER NOT NULL,
                |    babysitter_id INTEGER,
                |    sybebex_id INTEGER NOT NULL,
                |    parent_id INTEGER,
                |
                |    messages_id TEXT,
                |
                |    nb_unread_messages INTEGER,
                |    application_intent_id INTEGER,
                |
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
                // Every chat message is discarded. This happens whether or not its channel was
                // kept.
                driver.execute(null, "DROP TABLE IF EXISTS MessageChatDB", 0)
                // user_id is now nullable, while channel_id stays NOT NULL. This is the final
                // MessageChatDB layout, the same as the one create builds.
                driver.execute(null, """
                |CREATE TABLE IF NOT EXISTS MessageChatDB(
                |    id INTEGER NOT NULL,
                |    message TEXT NOT NULL,
                |    type TEXT NOT NULL,
                |    front_id TEXT NOT NULL DEFAULT "",
                |
                |    created_at INTEGER NOT NULL,
                |    updated_at INTEGER NOT NULL,
                |
                |    is_distributed INTEGER NOT NULL,
                |    is_read INTEGER NOT NULL,
                |
                |    channel_id INTEGER NOT NULL,
                |    user_id INTEGER,
                |    PRIMARY KEY(id)
                |)""".trimMargin(), 0)
            }
            // Reached after every guarded step in the requested range has run, or immediately when
            // none applies.
            return QueryResult.Unit
        }
    }
}
