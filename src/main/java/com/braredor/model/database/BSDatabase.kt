/*
 * Holds the app's Room database definition: an abstract RoomDatabase subclass that exposes one
 * getter per DAO, and a companion of single-step Migration objects that carry the on-device SQLite
 * schema from version 5 up to version 48. Every migration runs raw SQL on the
 * SupportSQLiteDatabase that Room passes in. Small steps append nullable columns with ALTER TABLE
 * ADD COLUMN or create new tables. Larger steps rebuild a table: they create a _new copy, INSERT
 * SELECT the kept columns, drop the old table and rename the copy into its place. Later SELECTs
 * name columns that only earlier steps created or renamed, so the steps depend on running in
 * strict version order.
 */
package com.braredor.model.database

import android.database.sqlite.SQLiteException
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.AbuseDao
import dao.AccessDao
import dao.AddressDao
import dao.AffinityApplicationDao
import com.braredor.model.database.dao.AffinitySybebexDao
import com.braredor.model.database.dao.AffinityDao
import dao.AffinityUserDao
import dao.ApplicationDao
import com.braredor.model.database.dao.SybebexActionDao
import com.braredor.model.database.dao.SybebexDao
import dao.BadgeDao
import dao.BadgeItemDao
import com.braredor.model.database.dao.BadgeListDao
import dao.BankAccountDao
import dao.CardDao
import com.braredor.model.database.dao.CategoryDao
import dao.ChargeDao
import dao.CharterDao
import dao.ChildDao
import dao.CommunityActionDao
import dao.CompanyDao
import com.braredor.model.database.dao.ContractDao
import dao.ControlPanelDao
import dao.CreditCardDao
import com.braredor.model.database.dao.DayDao
import dao.DeviceDao
import dao.DiscountDao
import dao.EmployeeDao
import dao.FavoriteBabysitterDao
import com.braredor.model.database.dao.FetchDao
import com.braredor.model.database.dao.FriendDao
import com.braredor.model.database.dao.GdcDao
import com.braredor.model.database.dao.KycDao
import dao.PayDayDao
import dao.PayWeekDao
import dao.PaymentIntentDao
import dao.PictureDao
import dao.PlanDao
import dao.ReviewDao
import com.braredor.model.database.dao.RoleDao
import com.braredor.model.database.dao.SearchDao
import com.braredor.model.database.dao.SourceDao
import com.braredor.model.database.dao.SubscriptionDao
import dao.UserDao
import dao.WeekDayDao

/**
 * Has no fields or logic of its own. Room's generated subclass implements every abstract getter
 * below and owns the open connection, so callers reach the tables only through these DAOs. When
 * the file on disk is older than the version being opened, Room first runs the matching companion
 * migrations. It then compares the resulting tables with its entity definitions. The column names,
 * types, NOT NULL flags and keys written in the SQL below therefore have to agree with those
 * entities, or opening the database fails after the migration has already run.
 */
abstract class BSDatabase : RoomDatabase() {

    /**
     * Each getter returns the DAO for one table or a small group of tables, and Room's generated
     * code, not this class, creates and hands out the instances. The return types come from two
     * import paths: the com.braredor.model.database.dao package and a plain dao package. Moving or
     * renaming a DAO class therefore means updating its import at the top as well as the getter
     * here, or the class stops compiling.
     */
    abstract fun badgeListDao(): BadgeListDao
    abstract fun badgeDao(): BadgeDao
    abstract fun badgeItemDao(): BadgeItemDao
    abstract fun categoryDao(): CategoryDao
    abstract fun dayDao(): DayDao
    abstract fun deviceDao(): DeviceDao
    abstract fun discountDao(): DiscountDao
    abstract fun contractDao(): ContractDao
    abstract fun companyDao(): CompanyDao
    abstract fun employeeDao(): EmployeeDao
    abstract fun charterDao(): CharterDao
    abstract fun affinityUserDao(): AffinityUserDao
    abstract fun sybebexActionDao(): SybebexActionDao
    abstract fun favoriteBabysitterDao(): FavoriteBabysitterDao
    abstract fun communityActionDao(): CommunityActionDao
    abstract fun fetchDao(): FetchDao
    abstract fun affinityDao(): AffinityDao
    abstract fun friendDao(): FriendDao
    abstract fun gdcDao(): GdcDao
    abstract fun kycDao(): KycDao
    abstract fun cardDao(): CardDao
    abstract fun payDayDao(): PayDayDao
    abstract fun paymentIntentDao(): PaymentIntentDao
    abstract fun chargeDao(): ChargeDao
    abstract fun payWeekDao(): PayWeekDao
    abstract fun creditCardDao(): CreditCardDao
    abstract fun sybebexDao(): SybebexDao
    abstract fun bankAccountDao(): BankAccountDao
    abstract fun pictureDao(): PictureDao
    abstract fun childDao(): ChildDao
    abstract fun addressDao(): AddressDao
    abstract fun planDao(): PlanDao
    abstract fun reviewDao(): ReviewDao
    abstract fun applicationDao(): ApplicationDao
    abstract fun controlPanelDao(): ControlPanelDao
    abstract fun accessDao(): AccessDao
    abstract fun roleDao(): RoleDao
    abstract fun searchDao(): SearchDao
    abstract fun sourceDao(): SourceDao
    abstract fun subscriptionDao(): SubscriptionDao
    abstract fun userDao(): UserDao
    abstract fun weekDayDao(): WeekDayDao
    abstract fun abuseDao(): AbuseDao
    abstract fun affinityApplicationDao(): AffinityApplicationDao
    abstract fun affinitySybebexDao(): AffinitySybebexDao

    /**
     * Forty-three Migration objects, one for each step from 5 to 6 through 47 to 48. Room links
     * them by matching one object's end version to the next object's start version. A file at
     * version 20, for example, runs every step from 20 to 21 onward, one after another. Each step
     * only sees the schema left by the step before it. Changing an earlier migration therefore
     * changes what every later SELECT finds, and devices that already passed that step never run
     * the changed code.
     */
    companion object {
        /**
         * This adds three nullable INTEGER columns; rows already present in user and sybebex
         * read NULL for them.
         */
        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            // Each ADD COLUMN appends a column with no default, and SQLite reads NULL for it in
            // every existing row without rewriting any data. Nearly every step below uses this
            // pattern, and it only works for nullable columns, because SQLite refuses to add a NOT
            // NULL column that lacks a default value. A statement throws if its table is missing
            // or already has a column of that name, and the exception ends the upgrade at that
            // point.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `history_count` INTEGER")
                // Like history_count above, this counter reads NULL rather than 0 for users stored
                // before the upgrade, and stays so until the row is written again.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `pelsavex_total_count` INTEGER")
                // app_payment_desired is carried through every later sybebex rebuild.
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `app_payment_desired` INTEGER")
            }
        }

        /**
         * Schema 6 to 7 adds the plan, subscription, day, discount and invoice tables, extends
         * user and charge, and rebuilds sybebex to rename one column.
         */
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            // The steps run in a fixed order: new tables first, then the ALTERs on user and
            // charge, then the sybebex rebuild. The new tables use CREATE TABLE IF NOT EXISTS, so
            // a table already present under one of these names is kept with whatever columns it
            // has. The ALTER and DROP statements have no such guard and throw if their target is
            // missing or already changed. The rebuild comes last, so a failure there still leaves
            // the earlier statements executed within the same migrate call.
            override fun migrate(database: SupportSQLiteDatabase) {
                // create new tables
                database.execSQL("CREATE TABLE IF NOT EXISTS `plan` (`plan_id` INTEGER, `amount` INTEGER, `interval_count` INTEGER, `interval_amount` INTEGER, `currency` TEXT, `description` TEXT, `interval` TEXT, `name` TEXT, `stripe_id` TEXT, `archived_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`plan_id`))")
                // subscription stores both a local and a UTC pause limit next to its time zone.
                // Its key is an INTEGER primary key like plan's above. Most of these columns,
                // including timezone, both pause limits, canceled_at and current_period_end, are
                // discarded again by the 32 to 33 rebuild, which keeps eight of them.
                // upcoming_invoice lasts until 34 to 35.
                database.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`subscription_id` INTEGER, `user_id` INTEGER, `plan_id` INTEGER, `status` TEXT, `stripe_id` TEXT, `timezone` TEXT, `can_be_paused_until_local` INTEGER, `can_be_paused_until_utc` INTEGER, `canceled_at` INTEGER, `current_period_end` INTEGER, `ended_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `upcoming_invoice` TEXT, PRIMARY KEY(`subscription_id`))")
                // day is the only table here whose key is declared AUTOINCREMENT on the column
                // itself. The 11 to 12 step later divides this integer day_id by 1000 and treats
                // the result as Unix seconds. It then replaces the integer key with the matching
                // local date-time text and keeps the integer in day_date. sybebex_ids and its
                // count travel with each day through that rebuild.
                database.execSQL("CREATE TABLE IF NOT EXISTS `day` (`day_id` INTEGER PRIMARY KEY AUTOINCREMENT, `sybebex_ids` TEXT, `sybebex_total_count` INTEGER)")
                // discount points to a charge, a subscription and a user through plain integer
                // columns. No foreign key is declared, so SQLite does nothing to keep those links
                // valid when the other rows change or disappear. The 32 to 33 rebuild later drops
                // charge_id and subscription_id from this table. The 33 to 34 rebuild retypes
                // percent_off as REAL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `discount` (`discount_id` INTEGER, `amount_off` INTEGER, `percent_off` INTEGER, `code` TEXT, `type` TEXT, `currency` TEXT, `used` INTEGER, `charge_id` INTEGER, `subscription_id` INTEGER, `user_id` INTEGER, PRIMARY KEY(`discount_id`))")
                // invoice is keyed by NOT NULL text rather than an integer, so SQLite never
                // assigns its key and each insert has to supply invoice_id itself. A second row
                // with the same text collides on the primary key. The table holds only the id and
                // a date and is dropped outright by 34 to 35.
                database.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`invoice_id` TEXT NOT NULL, `date` INTEGER, PRIMARY KEY(`invoice_id`))")

                // extend existing tables
                database.execSQL("ALTER TABLE `user` ADD COLUMN `is_subscribed` INTEGER")

                // Pelsavex and elderel counters start NULL, not 0, for existing users.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `pending_godparents_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `godchildren_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `pending_godchildren_total_count` INTEGER")

                // Four favorite columns arrive together: the existing favorites count, the
                // suggested favorites as ids and a count, and the favorite parents count. As with
                // every list on user, ids are a TEXT column and the count is a separate INTEGER,
                // and every later user rebuild copies each pair under the same names.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `favorite_babysitters_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `suggested_favorite_babysitter_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `suggested_favorite_babysitters_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `favorite_parents_total_count` INTEGER")

                // The subscription list on user lasts until 33 to 34. That step rebuilds user with
                // a single subscription_id in its place, does not convert the list into it, and so
                // discards these values.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `subscription_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `subscription_total_count` INTEGER")

                // discount_amount is the only change to charge in this step and reads NULL for
                // charges stored before it. The 32 to 33 charge rebuild keeps it among its
                // fourteen columns.
                database.execSQL("ALTER TABLE `charge` ADD COLUMN `discount_amount` INTEGER")

                // Sybebex is rebuilt only to rename numbers_of_day_to_pay to
                // number_of_days_to_pay; the copy below reads the old name and writes the new one
                // by position. sybebex_local_id is copied explicitly, so each row keeps its
                // local id, and with AUTOINCREMENT later inserts continue above the largest copied
                // value. The old table must have every column named in the SELECT, or the
                // statement fails and the upgrade stops.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sybebex_new` (`sybebex_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sybebex_id` INTEGER, `app_payment_desired` INTEGER, `archived` INTEGER, `archived_reason` TEXT, " +
                    "`babysitter_booked_at` INTEGER, `category_id` INTEGER, `currency` TEXT, `default_picture_url` TEXT, " +
                    "`description` TEXT, `end_time` INTEGER, `local_end_time` INTEGER, `local_start_time` INTEGER, " +
                    "`next_local_end_time` INTEGER, `next_local_start_time` INTEGER, `number_of_days_to_pay` INTEGER, " +
                    "`price_unit` TEXT, `price` INTEGER, `public_at` INTEGER, `start_time` INTEGER, `timezone` TEXT, " +
                    "`created_at` INTEGER, `updated_at` INTEGER, `application_ids` TEXT, `application_total_count` INTEGER, " +
                    "`application_active_total_count` INTEGER, `babysitter_id` INTEGER, `babysitter_application_id` INTEGER, " +
                    "`charge_ids` TEXT, `charge_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, " +
                    "`start_address_id` INTEGER, `end_address_id` INTEGER, `parent_id` INTEGER, `favorite_babysitters_ids` TEXT, " +
                    "`favorite_babysitters_total_count` INTEGER, `joined_sybebex_application_id` INTEGER, `joined_scoring_id` INTEGER, " +
                    "`review_ids` TEXT, `review_total_count` INTEGER, `pay_day_ids` TEXT, `pay_day_total_count` INTEGER, " +
                    "`week_day_ids` TEXT, `week_day_total_count` INTEGER)"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `sybebex_new` (" +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `archived`, `archived_reason`, `babysitter_booked_at`, " +
                    "`category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, `local_start_time`, " +
                    "`next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, " +
                    "`application_ids`, `application_total_count`, `application_active_total_count`, `babysitter_id`, " +
                    "`babysitter_application_id`, `charge_ids`, `charge_total_count`, `children_ids`, `children_total_count`, " +
                    "`start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, `favorite_babysitters_total_count`, " +
                    "`joined_sybebex_application_id`, `joined_scoring_id`, `review_ids`, `review_total_count`, `pay_day_ids`, " +
                    "`pay_day_total_count`, `week_day_ids`, `week_day_total_count`" +
                    ") SELECT " +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `archived`, `archived_reason`, `babysitter_booked_at`, " +
                    "`category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, `local_start_time`, " +
                    "`next_local_end_time`, `next_local_start_time`, `numbers_of_day_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, " +
                    "`application_ids`, `application_total_count`, `application_active_total_count`, `babysitter_id`, " +
                    "`babysitter_application_id`, `charge_ids`, `charge_total_count`, `children_ids`, `children_total_count`, " +
                    "`start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, `favorite_babysitters_total_count`, " +
                    "`joined_sybebex_application_id`, `joined_scoring_id`, `review_ids`, `review_total_count`, `pay_day_ids`, " +
                    "`pay_day_total_count`, `week_day_ids`, `week_day_total_count` " +
                    "FROM `sybebex`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `sybebex`")

                // Rename new into old
                database.execSQL("ALTER TABLE `sybebex_new` RENAME TO `sybebex`")
            }
        }

        /**
         * Adds the abuse table and nothing else. Its eight columns are cut to abuse_id alone by
         * the 32 to 33 rebuild, so the reason, the three user and sybebex ids and the timestamps
         * recorded in the meantime are discarded at that later step.
         */
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // abuse_id is an INTEGER primary key declared through the table constraint. SQLite
                // treats such a key as the rowid, so an insert with a NULL abuse_id receives the
                // next free number instead of failing. Every table in these migrations whose key
                // is a single INTEGER column declared this way behaves the same. The text-keyed
                // tables have NOT NULL keys that callers must fill.
                database.execSQL("CREATE TABLE IF NOT EXISTS `abuse` (`abuse_id` INTEGER, `sybebex_reported_id` INTEGER, `user_reported_id` INTEGER, `user_who_reported_id` INTEGER, `reason` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `treated_at` INTEGER, PRIMARY KEY(`abuse_id`))")
            }
        }

        /**
         * Creates badge_list, badge, badge_item, identity_document and fetch, then adds twenty
         * columns to user. No statement copies or fills data. Every new table therefore starts
         * empty, and every added user column reads NULL for existing users until the app writes
         * the row again.
         */
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The three badge tables nest through TEXT id lists: badge_list holds badge_ids
                // and each badge holds badge_item_ids. Their keys are NOT NULL text, so SQLite
                // never generates them and every row must arrive with its id. Two rows with the
                // same id collide on the key. 38 to 39 later adds a position column to badge and
                // badge_item but not to badge_list.
                database.execSQL("CREATE TABLE IF NOT EXISTS `badge_list` (`badge_list_id` TEXT NOT NULL, `current` INTEGER, `score` INTEGER, `total` INTEGER, `user_id` INTEGER, `badge_ids` TEXT, PRIMARY KEY(`badge_list_id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `badge` (`badge_id` TEXT NOT NULL, `current` INTEGER, `goal_score` INTEGER, `score` INTEGER, `total` INTEGER, `name` TEXT, `badge_item_ids` TEXT, PRIMARY KEY(`badge_id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `badge_item` (`badge_item_id` TEXT NOT NULL, `current` INTEGER, `goal_score` INTEGER, `score` INTEGER, `total` INTEGER, `name` TEXT, `status` TEXT, PRIMARY KEY(`badge_item_id`))")
                // identity_document keeps its full layout only until 32 to 33, which cuts it to
                // identity_document_id, status and user_id. 37 to 38 then drops the table for kyc.
                // The user.identity_document_id column added below is filled on neither rebuild
                // path after 33 to 34 and disappears in 37 to 38.
                database.execSQL("CREATE TABLE IF NOT EXISTS `identity_document` (`identity_document_id` INTEGER, `category` TEXT, `status` TEXT, `url` TEXT, `user_id` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `verified_by_admin_at` INTEGER, PRIMARY KEY(`identity_document_id`))")

                // fetch is the only table here with NOT NULL on columns other than the key. Every
                // insert must supply count and last_fetched_at because neither has a default, and
                // SQLite rejects a row that leaves either NULL. The key is text, so one row per
                // fetch_id is kept.
                database.execSQL("CREATE TABLE IF NOT EXISTS `fetch` (`fetch_id` TEXT NOT NULL, `count` INTEGER NOT NULL, `last_fetched_at` INTEGER NOT NULL, PRIMARY KEY(`fetch_id`))")

                // trust_badges_id is stored as TEXT and identity_document_id as INTEGER. Both read
                // NULL for every user already stored, and no statement in this step sets them.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `trust_badges_id` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `identity_document_id` INTEGER")

                // Four application lists on user, each stored as TEXT ids plus an INTEGER count.
                // All eight columns keep these exact names through every later user rebuild, which
                // copies them pair by pair.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_need_to_confirm_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_need_to_confirm_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_active_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_active_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_withdraw_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_withdraw_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_inactive_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `application_inactive_total_count` INTEGER")

                // The home_bs pair is renamed home_bs_favorite_ids and
                // home_bs_favorite_total_count by the 11 to 12 rebuild. That rebuild copies by
                // position, so the values survive the rename. The home_pa pair keeps its name
                // throughout.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `home_pa_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `home_pa_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `home_bs_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `home_bs_total_count` INTEGER")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `history_pa_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `history_pa_total_count` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `history_bs_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `history_bs_total_count` INTEGER")

                // booked_bs is the last of these lists. Like the history and home lists above, it
                // reads NULL on existing users rather than an empty list or zero.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `booked_bs_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `booked_bs_total_count` INTEGER")
            }
        }

        /**
         * Schema 9 to 10 gives charge and sybebex list columns, then rekeys pay_week from its
         * integer id to a composite text key.
         */
        val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            // The ALTERs on charge and sybebex run first and stand on their own. The pay_week
            // rebuild follows as create, copy, drop, rename. The rename has to come after the
            // drop: pay_week_new can only take the name pay_week once no table by that name
            // remains, or SQLite rejects the rename.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `charge` ADD COLUMN `pay_day_ids` TEXT")
                database.execSQL("ALTER TABLE `charge` ADD COLUMN `pay_day_total_count` INTEGER")

                // Sybebex gains its pay week list here, and every sybebex rebuild from 29
                // to 30 on copies it along.
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `pay_week_ids` TEXT")
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `pay_week_total_count` INTEGER")

                // pay_week_id stops being the key and becomes a plain nullable INTEGER. The key
                // moves to pay_week_local_id, a NOT NULL text value that SQLite never generates,
                // so every insert into pay_week from now on has to supply it. The copy below gives
                // old rows the sybebex id, a dash and the pay week id.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pay_week_new` (`pay_week_local_id` TEXT NOT NULL, " +
                    "`pay_week_id` INTEGER, `week_number` INTEGER, `year` INTEGER, " +
                    "`sybebex_id` INTEGER, `charge_ids` TEXT, `charge_total_count` INTEGER, " +
                    "`unpaid_day_ids` TEXT, `unpaid_day_total_count` INTEGER, PRIMARY KEY(`pay_week_local_id`))"
                )

                // The new text key joins sybebex_id and pay_week_id with a dash, so
                // sybebex 12 and pay week 3 give '12-3'. SQLite's || yields NULL when either
                // side is NULL, and the NOT NULL primary key refuses that. Every old pay_week row
                // therefore needs both ids, and two rows with the same pair collide on the key.
                // charge_total_count and unpaid_day_total_count are not in the copy and start as
                // NULL.
                database.execSQL(
                    "INSERT INTO `pay_week_new` (" +
                    "`pay_week_local_id`, `pay_week_id`, `week_number`, `year`, " +
                    "`sybebex_id`, `charge_ids`, " +
                    "`unpaid_day_ids`" +
                    ") SELECT " +
                    "`sybebex_id` || '-' || `pay_week_id`, `pay_week_id`, `week_number`, `year`, " +
                    "`sybebex_id`, `charge_ids`, " +
                    "`unpaid_day_ids` FROM `pay_week`"
                )

                // By the time pay_week is dropped, every row has been copied into pay_week_new. A
                // copy that hit a NULL id or a duplicate pair throws before this line, so pay_week
                // is never dropped after a failed copy within this method.
                database.execSQL("DROP TABLE `pay_week`")

                database.execSQL("ALTER TABLE `pay_week_new` RENAME TO `pay_week`")
            }
        }

        /**
         * Schema 10 to 11 adds search history, an action table and the suggested elderel list on
         * user.
         */
        val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // search stores one row per query text and uses that text as its NOT NULL key.
                // Saving a query that is already present collides on the key, and whether the
                // write then replaces the row, is ignored or fails depends on the conflict
                // strategy of the insert that performs it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `search` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))")

                // action is keyed by a text id and records an action name, a status and a user. 43
                // to 44 drops it with a plain DROP TABLE and creates community_action instead,
                // without moving any of these rows across.
                database.execSQL("CREATE TABLE IF NOT EXISTS `action` (`action_id` TEXT NOT NULL, `action` TEXT, `status` TEXT, `user_id` INTEGER, PRIMARY KEY(`action_id`))")

                // The ids column is suggested_elderel_ids but the count is
                // suggested_godchildren_total_count. Every later user rebuild repeats these exact
                // names.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `suggested_elderel_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `suggested_godchildren_total_count` INTEGER")
            }
        }

        /**
         * Schema 11 to 12 adds sybebex_id to pay_day, rebuilds user to rename the home_bs
         * lists, and rekeys day by its local date-time text.
         */
        val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            // Order matters here in three ways. The pay_day ALTER runs outside the try, so its
            // failure ends the upgrade. The user rebuild inside the try falls back to an empty
            // user table when it throws an SQLiteException. The day rebuild runs after either
            // path, so a failure there ends the upgrade even when user was rebuilt.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `pay_day` ADD COLUMN `sybebex_id` INTEGER")
                // The try wraps create, copy, drop and rename of user as one unit. An
                // SQLiteException from any of these four statements jumps straight to the catch.
                // This includes a SELECT that names a column the version 11 table lacks, or a
                // rename that finds user still present. Other exception types are not caught and
                // end the upgrade.
                try {
                    // The new layout repeats the version 11 user table column for column. The only
                    // difference is that the two home_bs columns become home_bs_favorite_ids and
                    // home_bs_favorite_total_count, which receive the same data under the new
                    // names.
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `user_new` (`user_id` INTEGER, `current_address_id` INTEGER, `facebook_friends_total_count` INTEGER, `gens_de_confiance_nb_referrers` INTEGER, `median_response_time` INTEGER, `booked_babysittings_count` INTEGER, `history_count` INTEGER, `average_review_score` REAL, `active` INTEGER, `banned` INTEGER, `has_basic_data` INTEGER, `is_subscribed` INTEGER, `accountkit_access_token` TEXT, `accountkit_id` TEXT, `country` TEXT, `default_picture_url` TEXT, `description` TEXT, `education` TEXT, `email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, `first_name` TEXT, `gender` TEXT, `gens_de_confiance_url` TEXT, `last_name` TEXT, `locale` TEXT, `stripe_account_id` TEXT, `stripe_customer_id` TEXT, `telephone` TEXT, `birthday` INTEGER, `created_at` INTEGER, `gens_de_confiance_asked_at` INTEGER, `last_activity_at` INTEGER, `updated_at` INTEGER, `pelsavex_ids` TEXT, `pelsavex_total_count` INTEGER, `pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, `elderel_ids` TEXT, `godchildren_total_count` INTEGER, `pending_elderel_ids` TEXT, `pending_godchildren_total_count` INTEGER, `suggested_elderel_ids` TEXT, `suggested_godchildren_total_count` INTEGER, `favorite_babysitter_ids` TEXT, `favorite_babysitters_total_count` INTEGER, `suggested_favorite_babysitter_ids` TEXT, `suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, `favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, `picture_ids` TEXT, `picture_total_count` INTEGER, `common_friend_ids` TEXT, `common_friend_total_count` INTEGER, `address_ids` TEXT, `address_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, `role_id` INTEGER, `scoring_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, `friend_ids` TEXT, `friend_total_count` INTEGER, `subscription_ids` TEXT, `subscription_total_count` INTEGER, `trust_badges_id` TEXT, `identity_document_id` INTEGER, `application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, `application_active_ids` TEXT, `application_active_total_count` INTEGER, `application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, `application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, `home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, `home_bs_favorite_total_count` INTEGER, `history_pa_ids` TEXT, `history_pa_total_count` INTEGER, `history_bs_ids` TEXT, `history_bs_total_count` INTEGER, `booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, PRIMARY KEY(`user_id`))"
                    )
                    // INSERT SELECT matches columns by position, not by name. The SELECT's
                    // home_bs_ids lands in home_bs_favorite_ids and home_bs_total_count lands in
                    // home_bs_favorite_total_count. Both lists have the same length and order.
                    // Adding a column to one list without the other makes SQLite reject the
                    // statement when the counts differ, or shifts every following value by one
                    // when a name is swapped.
                    database.execSQL(
                        "INSERT INTO `user_new` (" +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `gens_de_confiance_nb_referrers`, " +
                            "`median_response_time`, `booked_babysittings_count`, `history_count`, `average_review_score`, `active`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `accountkit_access_token`, `accountkit_id`, `country`, `default_picture_url`, `description`, " +
                            "`education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, `gender`, `gens_de_confiance_url`, " +
                            "`last_name`, `locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, " +
                            "`birthday`, `created_at`, `gens_de_confiance_asked_at`, `last_activity_at`, `updated_at`, " +
                            "`pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, `elderel_ids`, " +
                            "`godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, `suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                            "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, `suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, " +
                            "`favorite_parents_total_count`, `review_ids`, `reviews_total_count`, `picture_ids`, `picture_total_count`, " +
                            "`common_friend_ids`, `common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, " +
                            "`children_total_count`, `access_id`, `control_panel_id`, `role_id`, `scoring_id`, " +
                            "`credit_card_id`, `bank_account_id`, `friend_ids`, `friend_total_count`, `subscription_ids`, " +
                            "`subscription_total_count`, `trust_badges_id`, `identity_document_id`, " +
                            "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                            "`application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, `home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count`" +
                            ") SELECT " +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `gens_de_confiance_nb_referrers`, " +
                            "`median_response_time`, `booked_babysittings_count`, `history_count`, `average_review_score`, `active`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `accountkit_access_token`, `accountkit_id`, `country`, `default_picture_url`, `description`, " +
                            "`education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, `gender`, `gens_de_confiance_url`, " +
                            "`last_name`, `locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, " +
                            "`birthday`, `created_at`, `gens_de_confiance_asked_at`, `last_activity_at`, `updated_at`, " +
                            "`pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, `elderel_ids`, " +
                            "`godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, `suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                            "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, `suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, " +
                            "`favorite_parents_total_count`, `review_ids`, `reviews_total_count`, `picture_ids`, `picture_total_count`, " +
                            "`common_friend_ids`, `common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, " +
                            "`children_total_count`, `access_id`, `control_panel_id`, `role_id`, `scoring_id`, " +
                            "`credit_card_id`, `bank_account_id`, `friend_ids`, `friend_total_count`, `subscription_ids`, " +
                            "`subscription_total_count`, `trust_badges_id`, `identity_document_id`, " +
                            "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                            "`application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, `home_bs_ids`, `home_bs_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count` FROM user"
                    )
                    // Remove the existing table
                    database.execSQL("DROP TABLE `user`")

                    // Rename the new table to the correct name
                    database.execSQL("ALTER TABLE `user_new` RENAME TO `user`")
                } catch (e: SQLiteException) {
                    // Create the new table
                    timber.log.Timber.e(e)
                    // The Timber call above logs the exception first. Then both user and any
                    // half-built user_new are dropped, and user is created again with the version
                    // 12 layout but no rows. On this path every locally stored user row is lost.
                    // Only the schema moves forward, and the app has to obtain user data again
                    // after the upgrade.
                    database.execSQL("DROP TABLE IF EXISTS `user`")
                    // IF EXISTS keeps these drops from throwing whichever statement failed. user
                    // is already gone if the rename was the failing step, and user_new never
                    // exists if the create was the one that threw.
                    database.execSQL("DROP TABLE IF EXISTS `user_new`")
                    // The same layout as user_new, created under the final name. After either path
                    // Room therefore finds identical user columns and accepts the table when it
                    // checks the schema.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` INTEGER, `current_address_id` INTEGER, `facebook_friends_total_count` INTEGER, `gens_de_confiance_nb_referrers` INTEGER, `median_response_time` INTEGER, `booked_babysittings_count` INTEGER, `history_count` INTEGER, `average_review_score` REAL, `active` INTEGER, `banned` INTEGER, `has_basic_data` INTEGER, `is_subscribed` INTEGER, `accountkit_access_token` TEXT, `accountkit_id` TEXT, `country` TEXT, `default_picture_url` TEXT, `description` TEXT, `education` TEXT, `email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, `first_name` TEXT, `gender` TEXT, `gens_de_confiance_url` TEXT, `last_name` TEXT, `locale` TEXT, `stripe_account_id` TEXT, `stripe_customer_id` TEXT, `telephone` TEXT, `birthday` INTEGER, `created_at` INTEGER, `gens_de_confiance_asked_at` INTEGER, `last_activity_at` INTEGER, `updated_at` INTEGER, `pelsavex_ids` TEXT, `pelsavex_total_count` INTEGER, `pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, `elderel_ids` TEXT, `godchildren_total_count` INTEGER, `pending_elderel_ids` TEXT, `pending_godchildren_total_count` INTEGER, `suggested_elderel_ids` TEXT, `suggested_godchildren_total_count` INTEGER, `favorite_babysitter_ids` TEXT, `favorite_babysitters_total_count` INTEGER, `suggested_favorite_babysitter_ids` TEXT, `suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, `favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, `picture_ids` TEXT, `picture_total_count` INTEGER, `common_friend_ids` TEXT, `common_friend_total_count` INTEGER, `address_ids` TEXT, `address_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, `role_id` INTEGER, `scoring_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, `friend_ids` TEXT, `friend_total_count` INTEGER, `subscription_ids` TEXT, `subscription_total_count` INTEGER, `trust_badges_id` TEXT, `identity_document_id` INTEGER, `application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, `application_active_ids` TEXT, `application_active_total_count` INTEGER, `application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, `application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, `home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, `home_bs_favorite_total_count` INTEGER, `history_pa_ids` TEXT, `history_pa_total_count` INTEGER, `history_bs_ids` TEXT, `history_bs_total_count` INTEGER, `booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, PRIMARY KEY(`user_id`))")
                }

                // Move the millisecond day_id into day_date and key each day by its local date-time string
                database.execSQL("CREATE TABLE IF NOT EXISTS `day_new` (`day_id` TEXT NOT NULL, `day_date` INTEGER, `sybebex_ids` TEXT, `sybebex_total_count` INTEGER, PRIMARY KEY(`day_id`))")

                // day_id is an INTEGER, so day_id/1000 is integer division: 1999 ms gives 1
                // second, and datetime with 'unixepoch' and 'localtime' formats that second in the
                // device's time zone. strftime then writes it as year-month-day hour:minute:second
                // text. Ids 1000 and 1999 both give the same text, so the second row breaks the
                // primary key and the upgrade stops. The same id also gives different keys on
                // devices in different zones. as_string is only a result alias.
                database.execSQL("INSERT INTO `day_new` (`day_id`, `day_date`, `sybebex_ids`, `sybebex_total_count`) SELECT strftime('%Y-%m-%d %H:%M:%S', datetime(`day_id`/1000, 'unixepoch', 'localtime')) as_string, `day_id`, `sybebex_ids`, `sybebex_total_count` FROM `day`")

                database.execSQL("DROP TABLE `day`")

                // After the rename day_id is TEXT NOT NULL. Code that looks up a day by id now
                // needs the local date-time text, while the millisecond number lives on in
                // day_date.
                database.execSQL("ALTER TABLE `day_new` RENAME TO `day`")
            }
        }

        /**
         * Creates contract, employee and company and gives user an employee list as ids plus a
         * count. The three tables refer to each other only through integer columns such as
         * company_id and company_contract_id. None of them gets rows here, and the new user
         * columns read NULL.
         */
        val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `contract` (`contract_id` INTEGER, `currency` TEXT, `name` TEXT, `price` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `start_time` INTEGER, `end_time` INTEGER, `company_id` INTEGER, PRIMARY KEY(`contract_id`))")
                // employee refers to a user, a company, a company contract and a subscription
                // through plain integer ids, without foreign keys. The 32 to 33 rebuild of
                // employee keeps company_id, company_contract_id, user_id and archived_at.
                database.execSQL("CREATE TABLE IF NOT EXISTS `employee` (`employee_id` INTEGER, `email` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `archived_at` INTEGER, `company_id` INTEGER, `company_contract_id` INTEGER, `subscription_id` INTEGER, `user_id` INTEGER, PRIMARY KEY(`employee_id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `company` (`company_id` INTEGER, `name` TEXT, `logo_url` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`company_id`))")

                // The employee list on user lasts until 33 to 34. That step replaces it with a
                // single employee_id, which it leaves NULL rather than deriving it from these ids.
                database.execSQL("ALTER TABLE `user` ADD COLUMN `employee_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `employee_total_count` INTEGER")
            }
        }

        /**
         * Three consent columns on user. For users already stored they read NULL, neither 0 nor 1,
         * until the row is written again. The two flags survive every later user rebuild.
         * cgu_accepted_at is dropped by the 32 to 33 rebuild.
         */
        val MIGRATION_13_14: Migration = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `cgu_accepted` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `email_accepted` INTEGER")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `cgu_accepted_at` INTEGER")
            }
        }

        /**
         * declaration_desired joins app_payment_desired on sybebex and is copied by every
         * later sybebex rebuild.
         */
        val MIGRATION_14_15: Migration = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `declaration_desired` INTEGER")
            }
        }

        /**
         * Creates source and links it from two sides. user gains a source list, and credit_card
         * gains source_id, while source itself already carries credit_card_id and user_id. Each
         * side holds its own copy of the link, and this step fills none of them for existing rows.
         */
        val MIGRATION_15_16: Migration = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // source keeps its own customer id column only until 32 to 33, which drops
                // stripe_customer_id and keeps the other eight columns. livemode is stored as
                // INTEGER.
                database.execSQL("CREATE TABLE IF NOT EXISTS `source` (`source_id` INTEGER, `stripe_source_id` TEXT, `stripe_customer_id` TEXT, `currency` TEXT, `livemode` INTEGER, `status` TEXT, `type` TEXT, `credit_card_id` INTEGER, `user_id` INTEGER, PRIMARY KEY(`source_id`))")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `source_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `source_total_count` INTEGER")

                // credit_card.source_id reads NULL for existing cards. The 32 to 33 credit_card
                // rebuild keeps it among its six columns.
                database.execSQL("ALTER TABLE `credit_card` ADD COLUMN `source_id` INTEGER")
            }
        }

        /**
         * Adds status and payout_eta_at to charge. Both read NULL for charges stored earlier, and
         * the 32 to 33 charge rebuild copies both.
         */
        val MIGRATION_16_17: Migration = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `charge` ADD COLUMN `status` TEXT")
                database.execSQL("ALTER TABLE `charge` ADD COLUMN `payout_eta_at` INTEGER")
            }
        }

        /**
         * This adds the parent's sybebex list to user, as ids plus a count, both NULL for
         * existing users.
         */
        val MIGRATION_17_18: Migration = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `parent_babysittings_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `parent_babysittings_total_count` INTEGER")
            }
        }

        /**
         * Adds four list pairs to user, each as TEXT ids plus an INTEGER count. For users already
         * stored all eight columns read NULL. Every later user rebuild, through 37 to 38, copies
         * all four pairs under these names.
         */
        val MIGRATION_18_19: Migration = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new columns
                database.execSQL("ALTER TABLE `user` ADD COLUMN `address_book_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `address_book_total_count` INTEGER")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `facebook_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `facebook_total_count` INTEGER")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `trust_people_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `trust_people_total_count` INTEGER")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `entreprises_ids` TEXT")
                database.execSQL("ALTER TABLE `user` ADD COLUMN `entreprises_total_count` INTEGER")
            }
        }

        /**
         * Schema 19 to 20 adds the gdc table. It rebuilds user to drop the gens_de_confiance
         * columns and scoring_id, and to add pelsavex_request_status and gdc_id.
         */
        val MIGRATION_19_20: Migration = object : Migration(19, 20) {
            // gdc is created before the user rebuild but nothing fills it. The rebuild then ends
            // with DROP and RENAME. The rename must follow the drop because users_new can only
            // take the name user once no table by that name remains.
            override fun migrate(database: SupportSQLiteDatabase) {
                // new table in db
                database.execSQL("CREATE TABLE IF NOT EXISTS `gdc` (`gdc_id` INTEGER, `gdc_raw_id` TEXT, `access_token` TEXT, `profile_url` TEXT, `user_id` INTEGER, `number_of_referrers` INTEGER, PRIMARY KEY(`gdc_id`))")

                // insert data into user table
                database.execSQL("CREATE TABLE IF NOT EXISTS `users_new` (`user_id` INTEGER, `current_address_id` INTEGER, `facebook_friends_total_count` INTEGER, `median_response_time` INTEGER, `booked_babysittings_count` INTEGER, `history_count` INTEGER, `average_review_score` REAL, `active` INTEGER, `banned` INTEGER, `has_basic_data` INTEGER, `is_subscribed` INTEGER, `cgu_accepted` INTEGER, `email_accepted` INTEGER, `accountkit_access_token` TEXT, `accountkit_id` TEXT, `country` TEXT, `default_picture_url` TEXT, `description` TEXT, `education` TEXT, `email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, `first_name` TEXT, `gender` TEXT, `last_name` TEXT, `locale` TEXT, `stripe_account_id` TEXT, `stripe_customer_id` TEXT, `telephone` TEXT, `pelsavex_request_status` TEXT, `birthday` INTEGER, `created_at` INTEGER, `last_activity_at` INTEGER, `updated_at` INTEGER, `cgu_accepted_at` INTEGER, `pelsavex_ids` TEXT, `pelsavex_total_count` INTEGER, `pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, `elderel_ids` TEXT, `godchildren_total_count` INTEGER, `pending_elderel_ids` TEXT, `pending_godchildren_total_count` INTEGER, `suggested_elderel_ids` TEXT, `suggested_godchildren_total_count` INTEGER, `favorite_babysitter_ids` TEXT, `favorite_babysitters_total_count` INTEGER, `suggested_favorite_babysitter_ids` TEXT, `suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, `favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, `parent_babysittings_ids` TEXT, `parent_babysittings_total_count` INTEGER, `source_ids` TEXT, `source_total_count` INTEGER, `picture_ids` TEXT, `picture_total_count` INTEGER, `common_friend_ids` TEXT, `common_friend_total_count` INTEGER, `address_ids` TEXT, `address_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, `role_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, `employee_ids` TEXT, `employee_total_count` INTEGER, `friend_ids` TEXT, `friend_total_count` INTEGER, `subscription_ids` TEXT, `subscription_total_count` INTEGER, `trust_badges_id` TEXT, `identity_document_id` INTEGER, `application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, `application_active_ids` TEXT, `application_active_total_count` INTEGER, `application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, `application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, `home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, `home_bs_favorite_total_count` INTEGER, `history_pa_ids` TEXT, `history_pa_total_count` INTEGER, `history_bs_ids` TEXT, `history_bs_total_count` INTEGER, `booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, `address_book_ids` TEXT, `address_book_total_count` INTEGER, `facebook_ids` TEXT, `facebook_total_count` INTEGER, `trust_people_ids` TEXT, `trust_people_total_count` INTEGER, `entreprises_ids` TEXT, `entreprises_total_count` INTEGER, `gdc_id` INTEGER, PRIMARY KEY(`user_id`))")
                // pelsavex_request_status and gdc_id are in the new table but not in this copy,
                // so both start NULL for every user. The referrer count, URL and asked-at time
                // held in the dropped gens_de_confiance columns are not moved into gdc, which
                // starts empty. scoring_id is left out of the new table and discarded. The SELECT
                // already reads home_bs_favorite_ids, the name set by 11 to 12.
                database.execSQL("INSERT INTO `users_new` (" +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `median_response_time`, `booked_babysittings_count`, `history_count`, " +
                    "`average_review_score`, `active`, `banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `accountkit_access_token`, " +
                    "`accountkit_id`, `country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, " +
                    "`gender`, `last_name`, `locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, `birthday`, `created_at`, `last_activity_at`, " +
                    "`updated_at`, `cgu_accepted_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                    "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, `suggested_elderel_ids`, " +
                    "`suggested_godchildren_total_count`, `favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                    "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, `review_ids`, `reviews_total_count`, " +
                    "`parent_babysittings_ids`, `parent_babysittings_total_count`, `source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, " +
                    "`common_friend_ids`, `common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, `children_total_count`, `access_id`, " +
                    "`control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, `employee_ids`, `employee_total_count`, `friend_ids`, `friend_total_count`" +
                    ", `subscription_ids`, `subscription_total_count`, `trust_badges_id`, `identity_document_id`, `application_need_to_confirm_ids`, " +
                    "`application_need_to_confirm_total_count`, `application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, " +
                    "`application_withdraw_total_count`, `application_inactive_ids`, `application_inactive_total_count`, `home_pa_ids`, `home_pa_total_count`, " +
                    "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, `history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                    "`booked_bs_ids`, `booked_bs_total_count`, `address_book_ids`, `address_book_total_count`, `facebook_ids`, `facebook_total_count`, " +
                    "`trust_people_ids`, `trust_people_total_count`, `entreprises_ids`, `entreprises_total_count`" +
                    ") SELECT " +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `median_response_time`, `booked_babysittings_count`, `history_count`, " +
                    "`average_review_score`, `active`, `banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `accountkit_access_token`, " +
                    "`accountkit_id`, `country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, " +
                    "`gender`, `last_name`, `locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, `birthday`, `created_at`, `last_activity_at`, " +
                    "`updated_at`, `cgu_accepted_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                    "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, `suggested_elderel_ids`, " +
                    "`suggested_godchildren_total_count`, `favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                    "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, `review_ids`, `reviews_total_count`, " +
                    "`parent_babysittings_ids`, `parent_babysittings_total_count`, `source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, " +
                    "`common_friend_ids`, `common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, `children_total_count`, `access_id`, " +
                    "`control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, `employee_ids`, `employee_total_count`, `friend_ids`, `friend_total_count`" +
                    ", `subscription_ids`, `subscription_total_count`, `trust_badges_id`, `identity_document_id`, `application_need_to_confirm_ids`, " +
                    "`application_need_to_confirm_total_count`, `application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, " +
                    "`application_withdraw_total_count`, `application_inactive_ids`, `application_inactive_total_count`, `home_pa_ids`, `home_pa_total_count`, " +
                    "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                    "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                    "`booked_bs_ids`, `booked_bs_total_count`, `address_book_ids`, `address_book_total_count`, `facebook_ids`, `facebook_total_count`, " +
                    "`trust_people_ids`, `trust_people_total_count`, `entreprises_ids`, `entreprises_total_count` " +
                    "FROM `user`")
                // Once this drop runs, the gens_de_confiance columns and scoring_id are gone for
                // good. users_new already holds every kept column for every row, so nothing else
                // is lost here.
                database.execSQL("DROP TABLE `user`")
                database.execSQL("ALTER TABLE `users_new` RENAME TO `user`")
            }
        }

        /**
         * origin is TEXT and reads NULL for subscriptions stored earlier. It survives both later
         * subscription rebuilds, 32 to 33 and 34 to 35, because both copies list it.
         */
        val MIGRATION_20_21: Migration = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `subscription` ADD COLUMN `origin` TEXT")
            }
        }

        /**
         * Creates charter and links user to it through charter_id, while charter itself already
         * carries user_id. The link is therefore stored in both directions, and neither side is
         * filled for existing users.
         */
        val MIGRATION_21_22: Migration = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `charter` (`charter_id` INTEGER, `user_id` INTEGER, `is_signed` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`charter_id`))")

                database.execSQL("ALTER TABLE `user` ADD COLUMN `charter_id` INTEGER")
            }
        }

        /**
         * Two device columns, both NULL on existing device rows. tracking_disabled is an INTEGER
         * flag, so on those rows it is neither on nor off until the device row is written again.
         * No later step here rebuilds device.
         */
        val MIGRATION_22_23: Migration = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `device` ADD COLUMN `appsflyer_id` TEXT")
                database.execSQL("ALTER TABLE `device` ADD COLUMN `tracking_disabled` INTEGER")
            }
        }

        /**
         * review.sybebex_at is carried into review_new in 32 to 33.
         */
        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `review` ADD COLUMN `sybebex_at` INTEGER")
            }
        }

        /**
         * This adds the babysitter viewer list on sybebex, as ids plus a count, copied by
         * every later sybebex rebuild.
         */
        val MIGRATION_24_25: Migration = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `babysitter_viewer_ids` TEXT")
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `babysitter_viewer_total_count` INTEGER")
            }
        }

        /**
         * Gives control_panel a single address link that reads NULL for existing panels. The 32 to
         * 33 control_panel rebuild copies address_id.
         */
        val MIGRATION_25_26: Migration = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `control_panel` ADD COLUMN `address_id` INTEGER")
            }
        }

        /**
         * Two priority columns on card, both NULL for cards stored earlier. In ascending order
         * SQLite sorts NULL before any number, so any query that orders by these columns puts
         * those rows first until they are written again. The 32 to 33 card rebuild copies both.
         */
        val MIGRATION_26_27: Migration = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `card` ADD COLUMN `priority_category` INTEGER")
                database.execSQL("ALTER TABLE `card` ADD COLUMN `priority_card` INTEGER")
            }
        }

        /**
         * has_viewed reads NULL for existing favorite_babysitter rows. It is one of the four
         * columns kept by the 32 to 33 rebuild.
         */
        val MIGRATION_27_28: Migration = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `favorite_babysitter` ADD COLUMN `has_viewed` INTEGER")
            }
        }

        /**
         * telephone_verified reads NULL for users stored earlier. The 29 to 30 user rebuild lists
         * it both in the new layout and in the copy, so its values survive that step.
         */
        val MIGRATION_28_29: Migration = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `user` ADD COLUMN `telephone_verified` INTEGER")
            }
        }

        /**
         * Schema 29 to 30 replaces scoring with affinity tables and rebuilds sybebex,
         * application and user to add affinity ids and smart alert flags.
         */
        val MIGRATION_29_30: Migration = object : Migration(29, 30) {
            // The DROP has no IF EXISTS, so scoring must exist at version 29 or the statement
            // throws. The sybebex rebuild leaves out joined_scoring_id. It adds
            // sybebex_affinity_id plus the is_booked_in_smart_alert, is_me_in_smart_alert and
            // is_booked_in_favorite flags without copying them, so all four start NULL.
            // application keeps the fourteen listed columns and gains application_affinity_id and
            // is_applicant_in_smart_alert as NULL. user gains user_affinity_id as NULL and copies
            // everything else, including telephone_verified, charter_id and gdc_id.
            override fun migrate(database: SupportSQLiteDatabase) {
                // drop scoring table
                database.execSQL("DROP TABLE `scoring`")

                // create affinity tables
                database.execSQL("CREATE TABLE IF NOT EXISTS `affinity_application` (`affinity_id` TEXT NOT NULL, `distance_to_start` INTEGER, `distance_to_end` INTEGER, `score` INTEGER, PRIMARY KEY(`affinity_id`))")
                // Affinity rows are keyed by text ids. Application and sybebex affinities
                // share one layout: two distances plus a score.
                database.execSQL("CREATE TABLE IF NOT EXISTS `affinity_sybebex` (`affinity_id` TEXT NOT NULL, `distance_to_start` INTEGER, `distance_to_end` INTEGER, `score` INTEGER, PRIMARY KEY(`affinity_id`))")
                // affinity_user differs from the two tables above: it stores friends in common and
                // a distance to a user instead of start and end distances. Its key is also NOT
                // NULL text. user refers to it through user_affinity_id, which the rebuild below
                // adds without filling.
                database.execSQL("CREATE TABLE IF NOT EXISTS `affinity_user` (`affinity_id` TEXT NOT NULL, `friends_in_common` INTEGER, `distance_to_user` INTEGER, `score` INTEGER, PRIMARY KEY(`affinity_id`))")

                // updates sybebex table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sybebex_new` (`sybebex_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sybebex_id` INTEGER, `app_payment_desired` INTEGER, `declaration_desired` INTEGER, `archived` INTEGER, " +
                    "`archived_reason` TEXT, `babysitter_booked_at` INTEGER, `category_id` INTEGER, `currency` TEXT, " +
                    "`default_picture_url` TEXT, `description` TEXT, `end_time` INTEGER, `local_end_time` INTEGER, " +
                    "`local_start_time` INTEGER, `next_local_end_time` INTEGER, `next_local_start_time` INTEGER, " +
                    "`number_of_days_to_pay` INTEGER, `price_unit` TEXT, `price` INTEGER, `public_at` INTEGER, " +
                    "`start_time` INTEGER, `timezone` TEXT, `created_at` INTEGER, `updated_at` INTEGER, " +
                    "`application_ids` TEXT, `application_total_count` INTEGER, `application_active_total_count` INTEGER, " +
                    "`babysitter_id` INTEGER, `babysitter_application_id` INTEGER, `charge_ids` TEXT, " +
                    "`charge_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, " +
                    "`start_address_id` INTEGER, `end_address_id` INTEGER, `parent_id` INTEGER, " +
                    "`favorite_babysitters_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                    "`joined_sybebex_application_id` INTEGER, `review_ids` TEXT, `review_total_count` INTEGER, " +
                    "`pay_day_ids` TEXT, `pay_day_total_count` INTEGER, `week_day_ids` TEXT, " +
                    "`week_day_total_count` INTEGER, `pay_week_ids` TEXT, `pay_week_total_count` INTEGER, " +
                    "`babysitter_viewer_ids` TEXT, `babysitter_viewer_total_count` INTEGER, " +
                    "`sybebex_affinity_id` TEXT, `is_booked_in_smart_alert` INTEGER, " +
                    "`is_me_in_smart_alert` INTEGER, `is_booked_in_favorite` INTEGER)"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `sybebex_new` (" +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count`" +
                    ") SELECT " +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count` " +
                    "FROM `sybebex`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `sybebex`")

                // Rename new into old
                database.execSQL("ALTER TABLE `sybebex_new` RENAME TO `sybebex`")

                // update application table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `application_new` (`application_id` INTEGER, `overall_score` INTEGER, " +
                    "`active` INTEGER, `approved_by_parent` INTEGER, `need_ride_back` INTEGER, `need_to_confirm` INTEGER, " +
                    "`description` TEXT, `inactive_reason` TEXT, `created_at` INTEGER, `updated_at` INTEGER, " +
                    "`sybebex_id` INTEGER, `babysitter_id` INTEGER, `week_day_ids` TEXT, `week_day_total_count` INTEGER, " +
                    "`application_affinity_id` TEXT, `is_applicant_in_smart_alert` INTEGER, PRIMARY KEY(`application_id`))"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `application_new` (" +
                    "`application_id`, `overall_score`, `active`, `approved_by_parent`, `need_ride_back`, " +
                    "`need_to_confirm`, `description`, `inactive_reason`, `created_at`, `updated_at`, " +
                    "`sybebex_id`, `babysitter_id`, `week_day_ids`, `week_day_total_count`" +
                    ") SELECT " +
                    "`application_id`, `overall_score`, `active`, `approved_by_parent`, `need_ride_back`, " +
                    "`need_to_confirm`, `description`, `inactive_reason`, `created_at`, `updated_at`, " +
                    "`sybebex_id`, `babysitter_id`, `week_day_ids`, `week_day_total_count` " +
                    "FROM `application`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `application`")

                // Rename new into old
                database.execSQL("ALTER TABLE `application_new` RENAME TO `application`")

                // update user table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_new` (`user_id` INTEGER, `current_address_id` INTEGER, " +
                        "`facebook_friends_total_count` INTEGER, `median_response_time` INTEGER, " +
                        "`booked_babysittings_count` INTEGER, `history_count` INTEGER, `average_review_score` REAL, " +
                        "`active` INTEGER, `banned` INTEGER, `has_basic_data` INTEGER, " +
                        "`is_subscribed` INTEGER, `cgu_accepted` INTEGER, `email_accepted` INTEGER, `telephone_verified` INTEGER, " +
                        "`accountkit_access_token` TEXT, `accountkit_id` TEXT, `country` TEXT, " +
                        "`default_picture_url` TEXT, `description` TEXT, `education` TEXT, `email` TEXT, " +
                        "`facebook_access_token` TEXT, `facebook_id` TEXT, `first_name` TEXT, `gender` TEXT, " +
                        "`last_name` TEXT, `locale` TEXT, `stripe_account_id` TEXT, " +
                        "`stripe_customer_id` TEXT, `telephone` TEXT, `pelsavex_request_status` TEXT, `birthday` INTEGER, " +
                        "`created_at` INTEGER, `last_activity_at` INTEGER, " +
                        "`updated_at` INTEGER, `cgu_accepted_at` INTEGER, `pelsavex_ids` TEXT, " +
                        "`pelsavex_total_count` INTEGER, `pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, " +
                        "`elderel_ids` TEXT, `godchildren_total_count` INTEGER, `pending_elderel_ids` TEXT, " +
                        "`pending_godchildren_total_count` INTEGER, `suggested_elderel_ids` TEXT, " +
                        "`suggested_godchildren_total_count` INTEGER, `favorite_babysitter_ids` TEXT, " +
                        "`favorite_babysitters_total_count` INTEGER, `suggested_favorite_babysitter_ids` TEXT, " +
                        "`suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, " +
                        "`favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, " +
                        "`parent_babysittings_ids` TEXT, " +
                        "`parent_babysittings_total_count` INTEGER, `source_ids` TEXT, `source_total_count` INTEGER, " +
                        "`picture_ids` TEXT, `picture_total_count` INTEGER, " +
                        "`common_friend_ids` TEXT, `common_friend_total_count` INTEGER, `address_ids` TEXT, " +
                        "`address_total_count` INTEGER, `children_ids` TEXT, " +
                        "`children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, " +
                        "`role_id` INTEGER, `credit_card_id` INTEGER, " +
                        "`bank_account_id` INTEGER, `employee_ids` TEXT, `employee_total_count` INTEGER, " +
                        "`friend_ids` TEXT, `friend_total_count` INTEGER, " +
                        "`subscription_ids` TEXT, `subscription_total_count` INTEGER, `trust_badges_id` TEXT, " +
                        "`identity_document_id` INTEGER, `charter_id` INTEGER, " +
                        "`application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, " +
                        "`application_active_ids` TEXT, `application_active_total_count` INTEGER, " +
                        "`application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, " +
                        "`application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, " +
                        "`home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, " +
                        "`home_bs_favorite_total_count` INTEGER, " +
                        "`history_pa_ids` TEXT, `history_pa_total_count` INTEGER, `history_bs_ids` TEXT, " +
                        "`history_bs_total_count` INTEGER, `booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, " +
                        "`address_book_ids` TEXT, `address_book_total_count` INTEGER, `facebook_ids` TEXT, " +
                        "`facebook_total_count` INTEGER, `trust_people_ids` TEXT, `trust_people_total_count` INTEGER, " +
                        "`entreprises_ids` TEXT, `entreprises_total_count` INTEGER, `gdc_id` INTEGER, " +
                        "`user_affinity_id` TEXT, PRIMARY KEY(`user_id`))"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `user_new` (" +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `median_response_time`, " +
                    "`booked_babysittings_count`, `history_count`, `average_review_score`, `active`, `banned`, " +
                    "`has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                    "`accountkit_access_token`, `accountkit_id`, `country`, `default_picture_url`, `description`, " +
                    "`education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, `gender`, `last_name`, " +
                    "`locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, `pelsavex_request_status`, " +
                    "`birthday`, `created_at`, `last_activity_at`, `updated_at`, `cgu_accepted_at`, " +
                    "`pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                    "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                    "`suggested_elderel_ids`, `suggested_godchildren_total_count`, `favorite_babysitter_ids`, " +
                    "`favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                    "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                    "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                    "`source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, `common_friend_ids`, " +
                    "`common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                    "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, `employee_ids`, " +
                    "`employee_total_count`, `friend_ids`, `friend_total_count`, `subscription_ids`, `subscription_total_count`, " +
                    "`trust_badges_id`, `identity_document_id`, `charter_id`, `application_need_to_confirm_ids`, " +
                    "`application_need_to_confirm_total_count`, `application_active_ids`, `application_active_total_count`, " +
                    "`application_withdraw_ids`, `application_withdraw_total_count`, `application_inactive_ids`, " +
                    "`application_inactive_total_count`, `home_pa_ids`, `home_pa_total_count`, `home_bs_favorite_ids`, " +
                    "`home_bs_favorite_total_count`, `history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, " +
                    "`history_bs_total_count`, `booked_bs_ids`, `booked_bs_total_count`, `address_book_ids`, " +
                    "`address_book_total_count`, `facebook_ids`, `facebook_total_count`, `trust_people_ids`, " +
                    "`trust_people_total_count`, `entreprises_ids`, `entreprises_total_count`, `gdc_id` " +
                    ") SELECT " +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `median_response_time`, " +
                    "`booked_babysittings_count`, `history_count`, `average_review_score`, `active`, `banned`, " +
                    "`has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                    "`accountkit_access_token`, `accountkit_id`, `country`, `default_picture_url`, `description`, " +
                    "`education`, `email`, `facebook_access_token`, `facebook_id`, `first_name`, `gender`, `last_name`, " +
                    "`locale`, `stripe_account_id`, `stripe_customer_id`, `telephone`, `pelsavex_request_status`, " +
                    "`birthday`, `created_at`, `last_activity_at`, " +
                    "`updated_at`, `cgu_accepted_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, " +
                    "`pending_godparents_total_count`, `elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, " +
                    "`pending_godchildren_total_count`, `suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                    "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                    "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                    "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                    "`source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, `common_friend_ids`, " +
                    "`common_friend_total_count`, `address_ids`, `address_total_count`, `children_ids`, " +
                    "`children_total_count`, `access_id`, `control_panel_id`, `role_id`, `credit_card_id`, " +
                    "`bank_account_id`, `employee_ids`, `employee_total_count`, `friend_ids`, `friend_total_count`, " +
                    "`subscription_ids`, `subscription_total_count`, `trust_badges_id`, `identity_document_id`, " +
                    "`charter_id`, `application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                    "`application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, " +
                    "`application_withdraw_total_count`, `application_inactive_ids`, `application_inactive_total_count`, " +
                    "`home_pa_ids`, `home_pa_total_count`, `home_bs_favorite_ids`, " +
                    "`home_bs_favorite_total_count`, `history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, " +
                    "`history_bs_total_count`, `booked_bs_ids`, `booked_bs_total_count`, `address_book_ids`, " +
                    "`address_book_total_count`, `facebook_ids`, `facebook_total_count`, `trust_people_ids`, " +
                    "`trust_people_total_count`, `entreprises_ids`, `entreprises_total_count`, `gdc_id` " +
                    "FROM `user`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `user`")

                // Rename new into old
                database.execSQL("ALTER TABLE `user_new` RENAME TO `user`")
            }
        }

        /**
         * Schema 30 to 31 splits sybebex_affinity_id into sybebex_affinity_for_me_id and
         * sybebex_affinity_for_booked_id. Neither new column is copied, so both start NULL,
         * and the old single id is discarded. The three flags are copied.
         */
        val MIGRATION_30_31: Migration = object : Migration(30, 31) {
            // Follows the same create, copy, drop and rename order as the sybebex rebuild in 29 to
            // 30. The copy reads every column of the old table except sybebex_affinity_id. That
            // single id disappears with the old table when the DROP runs.
            override fun migrate(database: SupportSQLiteDatabase) {
                // sybebex_new was last used by 29 to 30, and that step's final rename left no
                // table with this name. This CREATE therefore builds a fresh table. If one did
                // exist, IF NOT EXISTS would leave it with its old columns, and the INSERT below
                // would write into that layout.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sybebex_new` (`sybebex_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sybebex_id` INTEGER, `app_payment_desired` INTEGER, `declaration_desired` INTEGER, `archived` INTEGER, " +
                    "`archived_reason` TEXT, `babysitter_booked_at` INTEGER, `category_id` INTEGER, `currency` TEXT, " +
                    "`default_picture_url` TEXT, `description` TEXT, `end_time` INTEGER, `local_end_time` INTEGER, " +
                    "`local_start_time` INTEGER, `next_local_end_time` INTEGER, `next_local_start_time` INTEGER, " +
                    "`number_of_days_to_pay` INTEGER, `price_unit` TEXT, `price` INTEGER, `public_at` INTEGER, " +
                    "`start_time` INTEGER, `timezone` TEXT, `created_at` INTEGER, `updated_at` INTEGER, " +
                    "`application_ids` TEXT, `application_total_count` INTEGER, `application_active_total_count` INTEGER, " +
                    "`babysitter_id` INTEGER, `babysitter_application_id` INTEGER, `charge_ids` TEXT, " +
                    "`charge_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, " +
                    "`start_address_id` INTEGER, `end_address_id` INTEGER, `parent_id` INTEGER, " +
                    "`favorite_babysitters_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                    "`joined_sybebex_application_id` INTEGER, `review_ids` TEXT, `review_total_count` INTEGER, " +
                    "`pay_day_ids` TEXT, `pay_day_total_count` INTEGER, `week_day_ids` TEXT, " +
                    "`week_day_total_count` INTEGER, `pay_week_ids` TEXT, `pay_week_total_count` INTEGER, " +
                    "`babysitter_viewer_ids` TEXT, `babysitter_viewer_total_count` INTEGER, " +
                    "`sybebex_affinity_for_me_id` TEXT, `sybebex_affinity_for_booked_id` TEXT, " +
                    "`is_booked_in_smart_alert` INTEGER, `is_me_in_smart_alert` INTEGER, `is_booked_in_favorite` INTEGER)"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `sybebex_new` (" +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count`, " +
                    "`is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite`" +
                    ") SELECT " +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count`, " +
                    "`is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite` " +
                    "FROM `sybebex`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `sybebex`")

                // Rename new into old
                database.execSQL("ALTER TABLE `sybebex_new` RENAME TO `sybebex`")
            }
        }

        /**
         * Schema 31 to 32 replaces both affinity ids with
         * sybebex_affinity_for_control_panel_id, which starts NULL. The two earlier ids are
         * discarded and the three flags are copied.
         */
        val MIGRATION_31_32: Migration = object : Migration(31, 32) {
            // Same shape as 30 to 31. Here the copy reads nothing from sybebex_affinity_for_me_id
            // or sybebex_affinity_for_booked_id, so both values are lost when the old table is
            // dropped.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sybebex_new` (`sybebex_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sybebex_id` INTEGER, `app_payment_desired` INTEGER, `declaration_desired` INTEGER, `archived` INTEGER, " +
                    "`archived_reason` TEXT, `babysitter_booked_at` INTEGER, `category_id` INTEGER, `currency` TEXT, " +
                    "`default_picture_url` TEXT, `description` TEXT, `end_time` INTEGER, `local_end_time` INTEGER, " +
                    "`local_start_time` INTEGER, `next_local_end_time` INTEGER, `next_local_start_time` INTEGER, " +
                    "`number_of_days_to_pay` INTEGER, `price_unit` TEXT, `price` INTEGER, `public_at` INTEGER, " +
                    "`start_time` INTEGER, `timezone` TEXT, `created_at` INTEGER, `updated_at` INTEGER, " +
                    "`application_ids` TEXT, `application_total_count` INTEGER, `application_active_total_count` INTEGER, " +
                    "`babysitter_id` INTEGER, `babysitter_application_id` INTEGER, `charge_ids` TEXT, " +
                    "`charge_total_count` INTEGER, `children_ids` TEXT, `children_total_count` INTEGER, " +
                    "`start_address_id` INTEGER, `end_address_id` INTEGER, `parent_id` INTEGER, " +
                    "`favorite_babysitters_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                    "`joined_sybebex_application_id` INTEGER, `review_ids` TEXT, `review_total_count` INTEGER, " +
                    "`pay_day_ids` TEXT, `pay_day_total_count` INTEGER, `week_day_ids` TEXT, " +
                    "`week_day_total_count` INTEGER, `pay_week_ids` TEXT, `pay_week_total_count` INTEGER, " +
                    "`babysitter_viewer_ids` TEXT, `babysitter_viewer_total_count` INTEGER, " +
                    "`sybebex_affinity_for_control_panel_id` TEXT, " +
                    "`is_booked_in_smart_alert` INTEGER, `is_me_in_smart_alert` INTEGER, `is_booked_in_favorite` INTEGER)"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `sybebex_new` (" +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count`, " +
                    "`is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite`" +
                    ") SELECT " +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, `archived_reason`, " +
                    "`babysitter_booked_at`, `category_id`, `currency`, `default_picture_url`, `description`, `end_time`, `local_end_time`, " +
                    "`local_start_time`, `next_local_end_time`, `next_local_start_time`, `number_of_days_to_pay`, `price_unit`, `price`, " +
                    "`public_at`, `start_time`, `timezone`, `created_at`, `updated_at`, `application_ids`, `application_total_count`, " +
                    "`application_active_total_count`, `babysitter_id`, `babysitter_application_id`, `charge_ids`, `charge_total_count`, " +
                    "`children_ids`, `children_total_count`, `start_address_id`, `end_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, `review_total_count`, " +
                    "`pay_day_ids`, `pay_day_total_count`, `week_day_ids`, `week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, " +
                    "`babysitter_viewer_ids`, `babysitter_viewer_total_count`, " +
                    "`is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite` " +
                    "FROM `sybebex`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `sybebex`")

                // Rename new into old
                database.execSQL("ALTER TABLE `sybebex_new` RENAME TO `sybebex`")
            }
        }

        /**
         * Rebuilds twenty-seven tables to cut their columns. The order is abuse, week_day, user,
         * subscription, source, the review table, plan, picture, pay_day, identity_document, gdc,
         * favorite_babysitter, employee, discount, credit_card, control_panel, contract, company,
         * child, charter, charge, card, bank_account, sybebex, application, address and access.
         * Each rebuild is create, copy, drop, rename, and none reads another table. Every SELECT
         * names only kept columns, and each one must exist at version 32, or the upgrade stops at
         * that table.
         */
        val MIGRATION_32_33: Migration = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // abuse keeps only its key. The reason, the three reported and reporting ids and
                // all timestamps are dropped, so after this step an abuse row holds nothing but
                // its abuse_id.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `abuse_new` (`abuse_id` INTEGER, PRIMARY KEY(`abuse_id`))"
                )
                database.execSQL(
                    "INSERT INTO `abuse_new` (`abuse_id`" +
                    ") SELECT " +
                    "`abuse_id` " +
                    "FROM `abuse`"
                )
                database.execSQL("DROP TABLE `abuse`")
                database.execSQL("ALTER TABLE `abuse_new` RENAME TO `abuse`")

                // week_day is rebuilt with eight columns, and its start and end times, local or
                // not, are TEXT. Any other column the old table had is dropped. The copy reads the
                // same eight names, so each of them must exist in the version 32 week_day table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `week_day_new` (`week_day_id` INTEGER, `number` INTEGER, " +
                    "`local_number` INTEGER, `active` INTEGER, `start_time` TEXT, `end_time` TEXT, " +
                    "`local_start_time` TEXT, `local_end_time` TEXT, PRIMARY KEY(`week_day_id`))"
                )

                database.execSQL(
                    "INSERT INTO `week_day_new` (`week_day_id`, `number`, `local_number`, `active`, " +
                    "`start_time`, `end_time`, `local_start_time`, `local_end_time`" +
                    ") SELECT " +
                    "`week_day_id`, `number`, `local_number`, `active`, `start_time`, `end_time`, " +
                    "`local_start_time`, `local_end_time` " +
                    "FROM `week_day`"
                )
                database.execSQL("DROP TABLE `week_day`")
                database.execSQL("ALTER TABLE `week_day_new` RENAME TO `week_day`")

                // user loses median_response_time, booked_babysittings_count, active,
                // accountkit_access_token, accountkit_id, stripe_account_id, stripe_customer_id,
                // last_activity_at, updated_at and cgu_accepted_at. Every other column, including
                // user_affinity_id from 29 to 30, is copied under its own name.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_new` (`user_id` INTEGER, `current_address_id` INTEGER, " +
                    "`facebook_friends_total_count` INTEGER, `history_count` INTEGER, " +
                    "`average_review_score` REAL, `banned` INTEGER, `has_basic_data` INTEGER, " +
                    "`is_subscribed` INTEGER, `cgu_accepted` INTEGER, `email_accepted` INTEGER, `telephone_verified` INTEGER, " +
                    "`country` TEXT, `default_picture_url` TEXT, `description` TEXT, `education` TEXT, " +
                    "`email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, `first_name` TEXT, " +
                    "`gender` TEXT, `last_name` TEXT, `locale` TEXT, " +
                    "`telephone` TEXT, `pelsavex_request_status` TEXT, `birthday` INTEGER, " +
                    "`created_at` INTEGER, `pelsavex_ids` TEXT, `pelsavex_total_count` INTEGER, " +
                    "`pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, " +
                    "`elderel_ids` TEXT, `godchildren_total_count` INTEGER, `pending_elderel_ids` TEXT, " +
                    "`pending_godchildren_total_count` INTEGER, `suggested_elderel_ids` TEXT, " +
                    "`suggested_godchildren_total_count` INTEGER, `favorite_babysitter_ids` TEXT, " +
                    "`favorite_babysitters_total_count` INTEGER, `suggested_favorite_babysitter_ids` TEXT, " +
                    "`suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, " +
                    "`favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, " +
                    "`parent_babysittings_ids` TEXT, `parent_babysittings_total_count` INTEGER, " +
                    "`source_ids` TEXT, `source_total_count` INTEGER, `picture_ids` TEXT, " +
                    "`picture_total_count` INTEGER, `common_friend_ids` TEXT, `common_friend_total_count` INTEGER, " +
                    "`address_ids` TEXT, `address_total_count` INTEGER, `children_ids` TEXT, " +
                    "`children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, " +
                    "`role_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, " +
                    "`employee_ids` TEXT, `employee_total_count` INTEGER, `friend_ids` TEXT, `friend_total_count` INTEGER, " +
                    "`subscription_ids` TEXT, `subscription_total_count` INTEGER, `trust_badges_id` TEXT, " +
                    "`identity_document_id` INTEGER, `charter_id` INTEGER, " +
                    "`application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, " +
                    "`application_active_ids` TEXT, `application_active_total_count` INTEGER, " +
                    "`application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, " +
                    "`application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, " +
                    "`home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, " +
                    "`home_bs_favorite_total_count` INTEGER, " +
                    "`history_pa_ids` TEXT, `history_pa_total_count` INTEGER, " +
                    "`history_bs_ids` TEXT, `history_bs_total_count` INTEGER, " +
                    "`booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, " +
                    "`address_book_ids` TEXT, `address_book_total_count` INTEGER, " +
                    "`facebook_ids` TEXT, `facebook_total_count` INTEGER, " +
                    "`trust_people_ids` TEXT, `trust_people_total_count` INTEGER, " +
                    "`entreprises_ids` TEXT, `entreprises_total_count` INTEGER, `gdc_id` INTEGER, " +
                    "`user_affinity_id` TEXT, PRIMARY KEY(`user_id`))"
                )
                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `user_new` (" +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                    "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                    "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, `facebook_id`, " +
                    "`first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, `birthday`, " +
                    "`created_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                    "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                    "`suggested_elderel_ids`, `suggested_godchildren_total_count`, `favorite_babysitter_ids`, `favorite_babysitters_total_count`, " +
                    "`suggested_favorite_babysitter_ids`, `suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                    "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                    "`source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                    "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                    "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, `employee_ids`, `employee_total_count`, " +
                    "`friend_ids`, `friend_total_count`, `subscription_ids`, `subscription_total_count`, `trust_badges_id`, `identity_document_id`, `charter_id`, " +
                    "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                    "`application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, `application_withdraw_total_count`, " +
                    "`application_inactive_ids`, `application_inactive_total_count`, `home_pa_ids`, `home_pa_total_count`, " +
                    "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                    "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                    "`booked_bs_ids`, `booked_bs_total_count`, " +
                    "`address_book_ids`, `address_book_total_count`, `facebook_ids`, `facebook_total_count`, " +
                    "`trust_people_ids`, `trust_people_total_count`, `entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id`" +
                    ") SELECT " +
                    "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                    "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                    "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, " +
                    "`facebook_id`, `first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, " +
                    "`birthday`, `created_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                    "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                    "`suggested_elderel_ids`, `suggested_godchildren_total_count`, `favorite_babysitter_ids`, `favorite_babysitters_total_count`, " +
                    "`suggested_favorite_babysitter_ids`, `suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                    "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                    "`source_ids`, `source_total_count`, `picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                    "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                    "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, `employee_ids`, `employee_total_count`, " +
                    "`friend_ids`, `friend_total_count`, `subscription_ids`, `subscription_total_count`, `trust_badges_id`, `identity_document_id`, `charter_id`, " +
                    "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                    "`application_active_ids`, `application_active_total_count`, `application_withdraw_ids`, `application_withdraw_total_count`, " +
                    "`application_inactive_ids`, `application_inactive_total_count`, `home_pa_ids`, `home_pa_total_count`, " +
                    "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                    "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                    "`booked_bs_ids`, `booked_bs_total_count`, " +
                    "`address_book_ids`, `address_book_total_count`, `facebook_ids`, `facebook_total_count`, " +
                    "`trust_people_ids`, `trust_people_total_count`, `entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id` " +
                    "FROM `user`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `user`")

                // Rename new into old
                database.execSQL("ALTER TABLE `user_new` RENAME TO `user`")

                // subscription keeps eight columns. timezone, both pause limits, canceled_at,
                // current_period_end, created_at and updated_at are dropped with the old table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `subscription_new` (`subscription_id` INTEGER, `user_id` INTEGER, `plan_id` INTEGER, " +
                    "`status` TEXT, `stripe_id` TEXT, `origin` TEXT, `ended_at` INTEGER, `upcoming_invoice` TEXT, " +
                    "PRIMARY KEY(`subscription_id`))"
                )
                // The copy lists exactly the eight kept columns in the same order on both sides.
                // origin can be read here because 20 to 21 added it. The other seven date back to
                // 6 to 7.
                database.execSQL(
                    "INSERT INTO `subscription_new` (" +
                    "`subscription_id`, `user_id`, `plan_id`, `status`, `stripe_id`, " +
                    "`origin`, `ended_at`, `upcoming_invoice`" +
                    ") SELECT " +
                    "`subscription_id`, `user_id`, `plan_id`, `status`, `stripe_id`, " +
                    "`origin`, `ended_at`, `upcoming_invoice` " +
                    "FROM `subscription`"
                )
                database.execSQL("DROP TABLE `subscription`")
                database.execSQL("ALTER TABLE `subscription_new` RENAME TO `subscription`")

                // source keeps eight columns and drops stripe_customer_id. The link to credit_card
                // and user survives through credit_card_id and user_id.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `source_new` (`source_id` INTEGER, `stripe_source_id` TEXT, `currency` TEXT, " +
                    "`livemode` INTEGER, `status` TEXT, `type` TEXT, `credit_card_id` INTEGER, `user_id` INTEGER, " +
                    "PRIMARY KEY(`source_id`))"
                )
                database.execSQL(
                    "INSERT INTO `source_new` (" +
                    "`source_id`, `stripe_source_id`, `currency`, `livemode`, `status`, `type`, `credit_card_id`, `user_id`" +
                    ") SELECT " +
                    "`source_id`, `stripe_source_id`, `currency`, `livemode`, `status`, `type`, `credit_card_id`, `user_id` " +
                    "FROM `source`"
                )
                database.execSQL("DROP TABLE `source`")
                database.execSQL("ALTER TABLE `source_new` RENAME TO `source`")

                // review_local_id is declared AUTOINCREMENT and copied, so existing local review
                // ids keep their values and new reviews are numbered above the largest one. score
                // stays REAL. Nine columns survive in all.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `review_new` (`review_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`review_id` INTEGER, `sybebex_id` INTEGER, `user_id` INTEGER, `user_reviewed_id` INTEGER, " +
                    "`score` REAL, `description` TEXT, `sybebex_at` INTEGER, `created_at` INTEGER)"
                )
                database.execSQL(
                    "INSERT INTO `review_new` (" +
                    "`review_local_id`, `review_id`, `sybebex_id`, `user_id`, `user_reviewed_id`, `score`, `description`, `sybebex_at`, `created_at`" +
                    ") SELECT " +
                    "`review_local_id`, `review_id`, `sybebex_id`, `user_id`, `user_reviewed_id`, `score`, `description`, `sybebex_at`, `created_at` " +
                    "FROM `review`"
                )
                database.execSQL("DROP TABLE `review`")
                database.execSQL("ALTER TABLE `review_new` RENAME TO `review`")

                // plan keeps its amounts, interval fields, currency and stripe_id. description,
                // name, archived_at, created_at and updated_at are dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `plan_new` (`plan_id` INTEGER, `amount` INTEGER, `interval_count` INTEGER, " +
                    "`interval_amount` INTEGER, `currency` TEXT, `interval` TEXT, `stripe_id` TEXT, PRIMARY KEY(`plan_id`))"
                )
                database.execSQL(
                    "INSERT INTO `plan_new` (" +
                    "`plan_id`, `amount`, `interval_count`, `interval_amount`, `currency`, `interval`, `stripe_id`" +
                    ") SELECT " +
                    "`plan_id`, `amount`, `interval_count`, `interval_amount`, `currency`, `interval`, `stripe_id` " +
                    "FROM `plan`"
                )
                database.execSQL("DROP TABLE `plan`")
                database.execSQL("ALTER TABLE `plan_new` RENAME TO `plan`")

                // picture is cut to four columns: its key, user_id, position and url. Anything
                // else the old table held is discarded.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `picture_new` (`picture_id` INTEGER, `user_id` INTEGER, `position` INTEGER, " +
                    "`url` TEXT, PRIMARY KEY(`picture_id`))"
                )
                database.execSQL(
                    "INSERT INTO `picture_new` (" +
                    "`picture_id`, `user_id`, `position`, `url`" +
                    ") SELECT `picture_id`, `user_id`, `position`, `url` FROM `picture`"
                )
                database.execSQL("DROP TABLE `picture`")
                database.execSQL("ALTER TABLE `picture_new` RENAME TO `picture`")

                // pay_day keeps sybebex_id, added in 11 to 12, alongside its times, price and
                // local_number.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `pay_day_new` (`pay_day_id` INTEGER, `price` INTEGER, `sybebex_id` INTEGER, " +
                    "`active` INTEGER, `start_time` INTEGER, `end_time` INTEGER, `local_start_time` INTEGER, " +
                    "`local_end_time` INTEGER, `local_number` INTEGER, PRIMARY KEY(`pay_day_id`))"
                )
                // The copy needs every one of the nine columns to exist at version 32. sybebex_id
                // is there because 11 to 12 added it.
                database.execSQL(
                    "INSERT INTO `pay_day_new` (" +
                    "`pay_day_id`, `price`, `sybebex_id`, `active`, `start_time`, `end_time`, `local_start_time`, `local_end_time`, `local_number`" +
                    ") SELECT " +
                    "`pay_day_id`, `price`, `sybebex_id`, `active`, `start_time`, `end_time`, `local_start_time`, `local_end_time`, `local_number` " +
                    "FROM `pay_day`"
                )
                database.execSQL("DROP TABLE `pay_day`")
                database.execSQL("ALTER TABLE `pay_day_new` RENAME TO `pay_day`")

                // identity_document keeps only its key, status and user_id. category, url,
                // created_at, updated_at and verified_by_admin_at are dropped. 37 to 38 later
                // removes the table entirely.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `identity_document_new` (`identity_document_id` INTEGER, `status` TEXT, `user_id` INTEGER, " +
                    "PRIMARY KEY(`identity_document_id`))"
                )
                database.execSQL(
                    "INSERT INTO `identity_document_new` (" +
                    "`identity_document_id`, `status`, `user_id` " +
                    ") SELECT " +
                    "`identity_document_id`, `status`, `user_id` " +
                    "FROM `identity_document`"
                )
                database.execSQL("DROP TABLE `identity_document`")
                database.execSQL("ALTER TABLE `identity_document_new` RENAME TO `identity_document`")

                // gdc keeps gdc_id, profile_url, user_id and number_of_referrers. gdc_raw_id and
                // access_token are dropped, so those values are gone after this step.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `gdc_new` (`gdc_id` INTEGER, `profile_url` TEXT, `user_id` INTEGER, " +
                    "`number_of_referrers` INTEGER, PRIMARY KEY(`gdc_id`))"
                )
                database.execSQL(
                    "INSERT INTO `gdc_new` (" +
                    "`gdc_id`, `profile_url`, `user_id`, `number_of_referrers`" +
                    ") SELECT " +
                    "`gdc_id`, `profile_url`, `user_id`, `number_of_referrers` " +
                    "FROM `gdc`"
                )
                database.execSQL("DROP TABLE `gdc`")
                database.execSQL("ALTER TABLE `gdc_new` RENAME TO `gdc`")

                // favorite_babysitter keeps its key, declined, has_viewed and user_id. Any other
                // column of the old table is discarded.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `favorite_babysitter_new` (`favorite_babysitter_id` INTEGER, `declined` INTEGER, " +
                    "`has_viewed` INTEGER, `user_id` INTEGER, PRIMARY KEY(`favorite_babysitter_id`))"
                )
                database.execSQL(
                    "INSERT INTO `favorite_babysitter_new` (" +
                    "`favorite_babysitter_id`, `declined`, `has_viewed`, `user_id`" +
                    ") SELECT " +
                    "`favorite_babysitter_id`, `declined`, `has_viewed`, `user_id` " +
                    "FROM `favorite_babysitter`"
                )
                database.execSQL("DROP TABLE `favorite_babysitter`")
                database.execSQL("ALTER TABLE `favorite_babysitter_new` RENAME TO `favorite_babysitter`")

                // employee drops email, created_at, updated_at and subscription_id, and keeps
                // archived_at plus its company, contract and user links.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `employee_new` (`employee_id` INTEGER, `archived_at` INTEGER, " +
                    "`company_id` INTEGER, `company_contract_id` INTEGER, `user_id` INTEGER, PRIMARY KEY(`employee_id`))"
                )
                database.execSQL(
                    "INSERT INTO `employee_new` (" +
                    "`employee_id`, `archived_at`, `company_id`, `company_contract_id`, `user_id`" +
                    ") SELECT " +
                    "`employee_id`, `archived_at`, `company_id`, `company_contract_id`, `user_id` " +
                    "FROM `employee`"
                )
                database.execSQL("DROP TABLE `employee`")
                database.execSQL("ALTER TABLE `employee_new` RENAME TO `employee`")

                // discount drops charge_id and subscription_id. percent_off keeps its INTEGER type
                // and its values here. The 33 to 34 discount rebuild retypes it as REAL and does
                // not copy it.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `discount_new` (`discount_id` INTEGER, `amount_off` INTEGER, `percent_off` INTEGER, " +
                    "`code` TEXT, `type` TEXT, `currency` TEXT, `used` INTEGER, " +
                    "`user_id` INTEGER, PRIMARY KEY(`discount_id`))"
                )
                database.execSQL(
                    "INSERT INTO `discount_new` (" +
                    "`discount_id`, `amount_off`, `percent_off`, `code`, `type`, `currency`, `used`, `user_id`" +
                    ") SELECT " +
                    "`discount_id`, `amount_off`, `percent_off`, `code`, `type`, `currency`, `used`, `user_id` " +
                    "FROM `discount`"
                )
                database.execSQL("DROP TABLE `discount`")
                database.execSQL("ALTER TABLE `discount_new` RENAME TO `discount`")

                // credit_card keeps six columns, among them source_id from 15 to 16 and
                // last_four_digits as TEXT.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `credit_card_new` (`credit_card_id` INTEGER, `user_id` INTEGER, " +
                    "`source_id` INTEGER, `brand` TEXT, `country` TEXT, `last_four_digits` TEXT, PRIMARY KEY(`credit_card_id`))"
                )
                database.execSQL(
                    "INSERT INTO `credit_card_new` (" +
                    "`credit_card_id`, `user_id`, `source_id`, `brand`, `country`, `last_four_digits`" +
                    ") SELECT " +
                    "`credit_card_id`, `user_id`, `source_id`, `brand`, `country`, `last_four_digits` " +
                    "FROM `credit_card`"
                )
                database.execSQL("DROP TABLE `credit_card`")
                database.execSQL("ALTER TABLE `credit_card_new` RENAME TO `credit_card`")

                // control_panel keeps its filter settings. is_filter_applied_to_favorite and
                // is_sybebex_hidden_visible are added later by ALTER and start NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `control_panel_new` (`control_panel_id` INTEGER, `address_id` INTEGER, " +
                    "`max_distance` INTEGER, `max_applications` INTEGER, `min_price` INTEGER, `categories` TEXT, " +
                    "PRIMARY KEY(`control_panel_id`))"
                )
                // max_distance, max_applications, min_price and categories must all exist in the
                // version 32 control_panel table, or this SELECT fails. address_id is there
                // because 25 to 26 added it.
                database.execSQL(
                    "INSERT INTO `control_panel_new` (" +
                    "`control_panel_id`, `address_id`, `max_distance`, `max_applications`, `min_price`, `categories`" +
                    ") SELECT " +
                    "`control_panel_id`, `address_id`, `max_distance`, `max_applications`, `min_price`, `categories` " +
                    "FROM `control_panel`"
                )
                database.execSQL("DROP TABLE `control_panel`")
                database.execSQL("ALTER TABLE `control_panel_new` RENAME TO `control_panel`")

                // contract keeps only its key, start and end times and company_id. currency, name,
                // price, created_at and updated_at are dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `contract_new` (`contract_id` INTEGER, `start_time` INTEGER, " +
                    "`end_time` INTEGER, `company_id` INTEGER, PRIMARY KEY(`contract_id`))"
                )
                database.execSQL(
                    "INSERT INTO `contract_new` (" +
                    "`contract_id`, `start_time`, `end_time`, `company_id`" +
                    ") SELECT " +
                    "`contract_id`, `start_time`, `end_time`, `company_id` " +
                    "FROM `contract`"
                )
                database.execSQL("DROP TABLE `contract`")
                database.execSQL("ALTER TABLE `contract_new` RENAME TO `contract`")

                // company keeps its key, name and logo_url. description, created_at and updated_at
                // are dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `company_new` (`company_id` INTEGER, `name` TEXT, " +
                    "`logo_url` TEXT, PRIMARY KEY(`company_id`))"
                )
                database.execSQL(
                    "INSERT INTO `company_new` (" +
                    "`company_id`, `name`, `logo_url`" +
                    ") SELECT " +
                    "`company_id`, `name`, `logo_url` FROM `company`"
                )
                database.execSQL("DROP TABLE `company`")
                database.execSQL("ALTER TABLE `company_new` RENAME TO `company`")

                // child keeps five columns: its key, user_id, default_picture_url, first_name and
                // birthday.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `child_new` (`child_id` INTEGER, `user_id` INTEGER, " +
                    "`default_picture_url` TEXT, `first_name` TEXT, `birthday` INTEGER, PRIMARY KEY(`child_id`))"
                )
                database.execSQL(
                    "INSERT INTO `child_new` (" +
                    "`child_id`, `user_id`, `default_picture_url`, `first_name`, `birthday`" +
                    ") SELECT " +
                    "`child_id`, `user_id`, `default_picture_url`, `first_name`, `birthday` " +
                    "FROM `child`"
                )
                database.execSQL("DROP TABLE `child`")
                database.execSQL("ALTER TABLE `child_new` RENAME TO `child`")

                // charter keeps its key, user_id and is_signed. created_at and updated_at are
                // dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `charter_new` (`charter_id` INTEGER, `user_id` INTEGER, `is_signed` INTEGER, " +
                    "PRIMARY KEY(`charter_id`))"
                )
                database.execSQL(
                    "INSERT INTO `charter_new` (" +
                    "`charter_id`, `user_id`, `is_signed`" +
                    ") SELECT " +
                    "`charter_id`, `user_id`, `is_signed` FROM `charter`"
                )
                database.execSQL("DROP TABLE `charter`")
                database.execSQL("ALTER TABLE `charter_new` RENAME TO `charter`")

                // charge keeps fourteen columns: discount_amount from 6 to 7, the pay_day pair
                // from 9 to 10, status and payout_eta_at from 16 to 17, and its amount, fee,
                // payer, currency and card fields.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `charge_new` (`charge_id` INTEGER, `amount` INTEGER, " +
                    "`sybebex_id` INTEGER, `payer_id` INTEGER, `stripe_fee` INTEGER, `discount_amount` INTEGER, " +
                    "`by_cash` INTEGER, `currency` TEXT, `status` TEXT, `payout_eta_at` INTEGER, " +
                    "`created_at` INTEGER, `credit_card_id` INTEGER, `pay_day_ids` TEXT, " +
                    "`pay_day_total_count` INTEGER, PRIMARY KEY(`charge_id`))"
                )
                database.execSQL(
                    "INSERT INTO `charge_new` (" +
                    "`charge_id`, `amount`, `sybebex_id`, `payer_id`, `stripe_fee`, `discount_amount`, " +
                    "`by_cash`, `currency`, `status`, `payout_eta_at`, `created_at`, `credit_card_id`, " +
                    "`pay_day_ids`, `pay_day_total_count` " +
                    ") SELECT " +
                    "`charge_id`, `amount`, `sybebex_id`, `payer_id`, `stripe_fee`, `discount_amount`, " +
                    "`by_cash`, `currency`, `status`, `payout_eta_at`, `created_at`, `credit_card_id`, " +
                    "`pay_day_ids`, `pay_day_total_count` " +
                    "FROM `charge`"
                )
                database.execSQL("DROP TABLE `charge`")
                database.execSQL("ALTER TABLE `charge_new` RENAME TO `charge`")

                // card keeps both priority columns from 26 to 27, its user_around list and its
                // text and call-to-action fields, eleven columns in all.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `card_new` (`card_id` INTEGER, `category` TEXT, " +
                    "`background` TEXT, `cta_label` TEXT, `cta_url` TEXT, `text` TEXT, " +
                    "`priority_category` INTEGER, `priority_card` INTEGER, " +
                    "`user_around_ids` TEXT, `user_around_total_count` INTEGER, `user_id` INTEGER, " +
                    "PRIMARY KEY(`card_id`))"
                )
                database.execSQL(
                    "INSERT INTO `card_new` (" +
                    "`card_id`, `category`, `background`, `cta_label`, `cta_url`, `text`, " +
                    "`priority_category`, `priority_card`, " +
                    "`user_around_ids`, `user_around_total_count`, `user_id`" +
                    ") SELECT " +
                    "`card_id`, `category`, `background`, `cta_label`, `cta_url`, `text`, " +
                    "`priority_category`, `priority_card`, " +
                    "`user_around_ids`, `user_around_total_count`, `user_id` " +
                    "FROM `card`"
                )
                database.execSQL("DROP TABLE `card`")
                database.execSQL("ALTER TABLE `card_new` RENAME TO `card`")

                // bank_account keeps five columns: its key, user_id, bank_name, currency and
                // last_four_digits.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `bank_account_new` (`bank_account_id` INTEGER, " +
                    "`user_id` INTEGER, `bank_name` TEXT, `currency` TEXT, `last_four_digits` TEXT, " +
                    "PRIMARY KEY(`bank_account_id`))"
                )
                database.execSQL(
                    "INSERT INTO `bank_account_new` (" +
                    "`bank_account_id`, `user_id`, `bank_name`, `currency`, `last_four_digits`" +
                    ") SELECT " +
                    "`bank_account_id`, `user_id`, `bank_name`, `currency`, `last_four_digits` " +
                    "FROM `bank_account`"
                )
                database.execSQL("DROP TABLE `bank_account`")
                database.execSQL("ALTER TABLE `bank_account_new` RENAME TO `bank_account`")

                // sybebex drops archived_reason, babysitter_booked_at, next_local_end_time,
                // public_at, updated_at and end_address_id. It keeps
                // sybebex_affinity_for_control_panel_id by copying it. sybebex_local_id is
                // copied explicitly, so local ids are preserved.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `sybebex_new` (`sybebex_local_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sybebex_id` INTEGER, `app_payment_desired` INTEGER, `declaration_desired` INTEGER, `archived` INTEGER, " +
                    "`category_id` INTEGER, `currency` TEXT, `default_picture_url` TEXT, " +
                    "`description` TEXT, `end_time` INTEGER, `local_end_time` INTEGER, " +
                    "`local_start_time` INTEGER,`next_local_start_time` INTEGER, " +
                    "`number_of_days_to_pay` INTEGER, `price_unit` TEXT, `price` INTEGER, " +
                    "`start_time` INTEGER, `timezone` TEXT, `created_at` INTEGER, " +
                    "`application_ids` TEXT, `application_total_count` INTEGER, " +
                    "`application_active_total_count` INTEGER, `babysitter_id` INTEGER, " +
                    "`babysitter_application_id` INTEGER, `charge_ids` TEXT, " +
                    "`charge_total_count` INTEGER, `children_ids` TEXT, " +
                    "`children_total_count` INTEGER, " +
                    "`start_address_id` INTEGER, `parent_id` INTEGER, " +
                    "`favorite_babysitters_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                    "`joined_sybebex_application_id` INTEGER, " +
                    "`review_ids` TEXT, `review_total_count` INTEGER, " +
                    "`pay_day_ids` TEXT, `pay_day_total_count` INTEGER, " +
                    "`week_day_ids` TEXT, `week_day_total_count` INTEGER, " +
                    "`pay_week_ids` TEXT, `pay_week_total_count` INTEGER, " +
                    "`babysitter_viewer_ids` TEXT, `babysitter_viewer_total_count` INTEGER, " +
                    "`sybebex_affinity_for_control_panel_id` TEXT, " +
                    "`is_booked_in_smart_alert` INTEGER, `is_me_in_smart_alert` INTEGER, `is_booked_in_favorite` INTEGER)"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `sybebex_new` (" +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, " +
                    "`category_id`, `currency`, `default_picture_url`, `description`, `end_time`, " +
                    "`local_end_time`, `local_start_time`, `next_local_start_time`, `number_of_days_to_pay`, " +
                    "`price_unit`, `price`, `start_time`, `timezone`, `created_at`, " +
                    "`application_ids`, `application_total_count`, `application_active_total_count`, `babysitter_id`, " +
                    "`babysitter_application_id`, `charge_ids`, `charge_total_count`, `children_ids`, " +
                    "`children_total_count`, `start_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, " +
                    "`review_total_count`, `pay_day_ids`, `pay_day_total_count`, `week_day_ids`, " +
                    "`week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, `babysitter_viewer_ids`, " +
                    "`babysitter_viewer_total_count`,`sybebex_affinity_for_control_panel_id`, " +
                    "`is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite`" +
                    ") SELECT " +
                    "`sybebex_local_id`, `sybebex_id`, `app_payment_desired`, `declaration_desired`, `archived`, " +
                    "`category_id`, `currency`, `default_picture_url`, `description`, `end_time`, " +
                    "`local_end_time`, `local_start_time`, `next_local_start_time`, `number_of_days_to_pay`, " +
                    "`price_unit`, `price`, `start_time`, `timezone`, `created_at`, " +
                    "`application_ids`, `application_total_count`, `application_active_total_count`, `babysitter_id`, " +
                    "`babysitter_application_id`, `charge_ids`, `charge_total_count`, `children_ids`, " +
                    "`children_total_count`, `start_address_id`, `parent_id`, `favorite_babysitters_ids`, " +
                    "`favorite_babysitters_total_count`, `joined_sybebex_application_id`, `review_ids`, " +
                    "`review_total_count`, `pay_day_ids`, `pay_day_total_count`, `week_day_ids`, " +
                    "`week_day_total_count`, `pay_week_ids`, `pay_week_total_count`, `babysitter_viewer_ids`, `babysitter_viewer_total_count`, " +
                    "`sybebex_affinity_for_control_panel_id`, `is_booked_in_smart_alert`, `is_me_in_smart_alert`, `is_booked_in_favorite`" +
                    " FROM `sybebex`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `sybebex`")
                // Rename new into old
                database.execSQL("ALTER TABLE `sybebex_new` RENAME TO `sybebex`")

                // application drops overall_score, created_at and updated_at. It copies
                // application_affinity_id and is_applicant_in_smart_alert, which 29 to 30 added.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `application_new` (`application_id` INTEGER, " +
                    "`active` INTEGER, `approved_by_parent` INTEGER, `need_ride_back` INTEGER, " +
                    "`need_to_confirm` INTEGER, `description` TEXT, `inactive_reason` TEXT, " +
                    "`sybebex_id` INTEGER, `babysitter_id` INTEGER, " +
                    "`week_day_ids` TEXT, `week_day_total_count` INTEGER, " +
                    "`application_affinity_id` TEXT, `is_applicant_in_smart_alert` INTEGER, " +
                    "PRIMARY KEY(`application_id`))"
                )

                database.execSQL(
                    "INSERT INTO `application_new` (" +
                    "`application_id`, `active`, `approved_by_parent`, `need_ride_back`, " +
                    "`need_to_confirm`, `description`, `inactive_reason`, `sybebex_id`, `babysitter_id`, " +
                    "`week_day_ids`, `week_day_total_count`, `application_affinity_id`, `is_applicant_in_smart_alert`" +
                    ") SELECT " +
                    "`application_id`, `active`, `approved_by_parent`, `need_ride_back`, " +
                    "`need_to_confirm`, `description`, `inactive_reason`, `sybebex_id`, `babysitter_id`, " +
                    "`week_day_ids`, `week_day_total_count`, `application_affinity_id`, `is_applicant_in_smart_alert` " +
                    "FROM `application`"
                )

                // Drop old table
                database.execSQL("DROP TABLE `application`")

                // Rename new into old
                database.execSQL("ALTER TABLE `application_new` RENAME TO `application`")

                // address_id is declared INTEGER PRIMARY KEY AUTOINCREMENT and copied, so existing
                // address ids keep their values and new addresses are numbered above the largest
                // one. Only the sixteen listed columns survive.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `address_new` (`address_id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`user_id` INTEGER, `location_lat` REAL, `location_lng` REAL, `city` TEXT, " +
                    "`codes` TEXT, `country_code` TEXT, `country_name` TEXT, " +
                    "`floor` TEXT, `google_formatted_address` TEXT, " +
                    "`google_name` TEXT, `google_place_id` TEXT, `postal_code` TEXT, " +
                    "`route` TEXT, `street_number` TEXT, `timezone` TEXT)"
                )

                database.execSQL(
                    "INSERT INTO `address_new` (" +
                    "`address_id`, `user_id`, `location_lat`, `location_lng`, `city`, " +
                    "`codes`, `country_code`, `country_name`, " +
                    "`floor`, `google_formatted_address`, " +
                    "`google_name`, `google_place_id`, `postal_code`, " +
                    "`route`, `street_number`, `timezone`" +
                    ") SELECT " +
                    "`address_id`, `user_id`, `location_lat`, `location_lng`, `city`, " +
                    "`codes`,`country_code`, `country_name`, " +
                    "`floor`, `google_formatted_address`, " +
                    "`google_name`, `google_place_id`, `postal_code`, " +
                    "`route`, `street_number`, `timezone` " +
                    "FROM `address`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `address`")
                // Rename new into old
                database.execSQL("ALTER TABLE `address_new` RENAME TO `address`")

                // access is cut to its key and level. Any other column the old table had is
                // discarded.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `access_new` (`access_id` INTEGER, " +
                    "`level` TEXT, PRIMARY KEY(`access_id`))"
                )

                database.execSQL(
                    "INSERT INTO `access_new` (" +
                    "`access_id`, `level`" +
                    ") SELECT " +
                    "`access_id`, `level` " +
                    "FROM `access`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `access`")
                // Rename new into old
                database.execSQL("ALTER TABLE `access_new` RENAME TO `access`")
            }
        }

        /**
         * Rebuilds user to swap its source, employee and subscription lists for single ids, then
         * rebuilds discount to change percent_off from INTEGER to REAL.
         */
        val MIGRATION_33_34: Migration = object : Migration(33, 34) {
            // Neither copy fills its new or retyped columns. employee_id, source_id and
            // subscription_id read NULL for every user. identity_document_id is in the new user
            // layout but not in the copy, so it reads NULL as well. percent_off is missing from
            // the discount copy, so it reads NULL for every existing discount.
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new layout leaves out source_ids, source_total_count, employee_ids,
                // employee_total_count, subscription_ids and subscription_total_count, so those
                // values are lost when the old user table is dropped.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_new` (`user_id` INTEGER, `current_address_id` INTEGER, " +
                            "`facebook_friends_total_count` INTEGER, `history_count` INTEGER, " +
                            "`average_review_score` REAL, `banned` INTEGER, `has_basic_data` INTEGER, " +
                            "`is_subscribed` INTEGER, `cgu_accepted` INTEGER, " +
                            "`email_accepted` INTEGER, `telephone_verified` INTEGER, " +
                            "`country` TEXT, `default_picture_url` TEXT, `description` TEXT, " +
                            "`education` TEXT, `email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, " +
                            "`first_name` TEXT, `gender` TEXT, `last_name` TEXT, " +
                            "`locale` TEXT, `telephone` TEXT, `pelsavex_request_status` TEXT, " +
                            "`birthday` INTEGER, `created_at` INTEGER, `pelsavex_ids` TEXT, `pelsavex_total_count` INTEGER, " +
                            "`pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, " +
                            "`elderel_ids` TEXT, `godchildren_total_count` INTEGER, " +
                            "`pending_elderel_ids` TEXT, `pending_godchildren_total_count` INTEGER, " +
                            "`suggested_elderel_ids` TEXT, `suggested_godchildren_total_count` INTEGER, " +
                            "`favorite_babysitter_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                            "`suggested_favorite_babysitter_ids` TEXT, " +
                            "`suggested_favorite_babysitters_total_count` INTEGER, `favorite_parent_ids` TEXT, " +
                            "`favorite_parents_total_count` INTEGER, `review_ids` TEXT, `reviews_total_count` INTEGER, " +
                            "`parent_babysittings_ids` TEXT, " +
                            "`parent_babysittings_total_count` INTEGER, `picture_ids` TEXT, " +
                            "`picture_total_count` INTEGER, " +
                            "`common_friend_ids` TEXT, `common_friend_total_count` INTEGER, `address_ids` TEXT, " +
                            "`address_total_count` INTEGER, `children_ids` TEXT, " +
                            "`children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, " +
                            "`role_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, " +
                            "`friend_ids` TEXT, `friend_total_count` INTEGER, " +
                            "`trust_badges_id` TEXT, `identity_document_id` INTEGER, `charter_id` INTEGER, " +
                            "`application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, " +
                            "`application_active_ids` TEXT, `application_active_total_count` INTEGER, " +
                            "`application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, " +
                            "`application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, " +
                            "`home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, " +
                            "`home_bs_favorite_total_count` INTEGER, " +
                            "`history_pa_ids` TEXT, `history_pa_total_count` INTEGER, " +
                            "`history_bs_ids` TEXT, `history_bs_total_count` INTEGER, " +
                            "`booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, " +
                            "`address_book_ids` TEXT, `address_book_total_count` INTEGER, " +
                            "`facebook_ids` TEXT, `facebook_total_count` INTEGER, " +
                            "`trust_people_ids` TEXT, `trust_people_total_count` INTEGER, " +
                            "`entreprises_ids` TEXT, `entreprises_total_count` INTEGER, `gdc_id` INTEGER, " +
                            "`user_affinity_id` TEXT, `employee_id` INTEGER, `source_id` INTEGER, `subscription_id` INTEGER, " +
                            "PRIMARY KEY(`user_id`))"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `user_new` (" +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, " +
                            "`email_accepted`, `telephone_verified`, " +
                            "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, `facebook_id`, " +
                            "`first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, `birthday`, " +
                            "`created_at`, `pelsavex_ids`, `pelsavex_total_count`, `pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                            "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                            "`suggested_elderel_ids`, `suggested_godchildren_total_count`, `favorite_babysitter_ids`, `favorite_babysitters_total_count`, " +
                            "`suggested_favorite_babysitter_ids`, `suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                            "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                            "`picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                            "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                            "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, " +
                            "`bank_account_id`, " +
                            "`friend_ids`, `friend_total_count`, " +
                            "`trust_badges_id`, `charter_id`, " +
                            "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                            "`application_active_ids`, `application_active_total_count`, " +
                            "`application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, " +
                            "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count`, " +
                            "`address_book_ids`, `address_book_total_count`, " +
                            "`facebook_ids`, `facebook_total_count`, " +
                            "`trust_people_ids`, `trust_people_total_count`, " +
                            "`entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id` " +
                            ") SELECT " +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, " +
                            "`email_accepted`, `telephone_verified`, " +
                            "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, " +
                            "`facebook_id`, `first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, " +
                            "`birthday`, `created_at`, `pelsavex_ids`, `pelsavex_total_count`, " +
                            "`pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                            "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                            "`suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                            "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                            "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                            "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                            "`picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                            "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                            "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, " +
                            "`friend_ids`, `friend_total_count`, " +
                            "`trust_badges_id`, `charter_id`, " +
                            "`application_need_to_confirm_ids`, " +
                            "`application_need_to_confirm_total_count`, `application_active_ids`, `application_active_total_count`, " +
                            "`application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, " +
                            "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, `history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count`, " +
                            "`address_book_ids`, `address_book_total_count`, " +
                            "`facebook_ids`, `facebook_total_count`, " +
                            "`trust_people_ids`, `trust_people_total_count`, " +
                            "`entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id` " +
                            "FROM `user`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `user`")

                // Rename new into old
                database.execSQL("ALTER TABLE `user_new` RENAME TO `user`")

                // Discount table update

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `discount_new` (`discount_id` INTEGER, `amount_off` INTEGER, `percent_off` REAL, " +
                            "`code` TEXT, `type` TEXT, `currency` TEXT, `used` INTEGER, " +
                            "`user_id` INTEGER, PRIMARY KEY(`discount_id`))"
                )

                // Copy column / rows to the new table
                database.execSQL(
                    "INSERT INTO `discount_new` (" +
                            "`discount_id`, `amount_off`, `code`, `type`, `currency`, " +
                            "`used`, `user_id` " +
                            ") SELECT " +
                            "`discount_id`, `amount_off`, `code`, `type`, `currency`, " +
                            "`used`, `user_id` " +
                            "FROM `discount`"
                )
                // Then drop old table
                database.execSQL("DROP TABLE `discount`")

                // Rename new into old
                database.execSQL("ALTER TABLE `discount_new` RENAME TO `discount`")
            }
        }

        /**
         * Drops invoice outright, then rebuilds subscription without upcoming_invoice and with
         * local_current_period_end_at. The copy does not fill the new column, so it reads NULL for
         * every subscription.
         */
        val MIGRATION_34_35: Migration = object : Migration(34, 35) {
            // A plain DROP TABLE without IF EXISTS. invoice, created by 6 to 7, must still exist
            // at version 34, or the upgrade stops here.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop previous Invoice entity
                database.execSQL("DROP TABLE `invoice`")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `subscription_new` (`subscription_id` INTEGER, `user_id` INTEGER, `plan_id` INTEGER, " +
                            "`status` TEXT, `stripe_id` TEXT, `origin` TEXT, " +
                            "`ended_at` INTEGER, `local_current_period_end_at` INTEGER, " +
                            "PRIMARY KEY(`subscription_id`))"
                )

                // The copy reads seven columns. payment_intent_id and stripe_status are not yet in
                // subscription; 45 to 46 adds them by ALTER.
                database.execSQL(
                    "INSERT INTO `subscription_new` (" +
                            "`subscription_id`, `user_id`, `plan_id`, `status`, `stripe_id`, " +
                            "`origin`, `ended_at` " +
                            ") SELECT " +
                            "`subscription_id`, `user_id`, `plan_id`, `status`, `stripe_id`, " +
                            "`origin`, `ended_at` " +
                            "FROM `subscription`"
                )
                // Drop old table
                database.execSQL("DROP TABLE `subscription`")
                // Rename subscription_new into subscription
                database.execSQL("ALTER TABLE `subscription_new` RENAME TO `subscription`")
            }
        }

        /**
         * is_history reads NULL for existing sybebex rows. No later step here rebuilds sybebex, so
         * the column stays appended after the layout set by 32 to 33.
         */
        val MIGRATION_35_36: Migration = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `is_history` INTEGER")
            }
        }

        /**
         * Schema 36 to 37 adds sybebex_action with its has_* flags. sybebex links to it
         * through sybebex_action_id, which starts NULL.
         */
        val MIGRATION_36_37: Migration = object : Migration(36, 37) {
            // The has_ flags of the new table start with no rows to hold them. A sybebex row
            // refers to an action only through the integer sybebex_action_id added below.
            override fun migrate(database: SupportSQLiteDatabase) {
                // new table in db
                database.execSQL("CREATE TABLE IF NOT EXISTS `sybebex_action` (`sybebex_action_id` INTEGER, `has_delete` INTEGER, `has_edit` INTEGER, `has_end` INTEGER, `has_unbook` INTEGER, PRIMARY KEY(`sybebex_action_id`))")
                // add new column into sybebex table
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `sybebex_action_id` INTEGER")
            }
        }

        /**
         * Replaces identity_document with kyc and swaps user.identity_document_id for kyc_id. kyc
         * starts empty and kyc_id is not in the copy, so every user's kyc_id reads NULL after this
         * step.
         */
        val MIGRATION_37_38: Migration = object : Migration(37, 38) {
            // The plain DROP TABLE needs identity_document to exist. At version 37 it does,
            // because 32 to 33 rebuilt it under the same name.
            override fun migrate(database: SupportSQLiteDatabase) {
                // drop existing table IdentityDocument
                database.execSQL("DROP TABLE `identity_document`")

                // create new table Kyc
                database.execSQL("CREATE TABLE IF NOT EXISTS `kyc` (`kyc_id` INTEGER, `address_error` TEXT, `address_status` TEXT, `birthday_error` TEXT, `birthday_status` TEXT, `error` TEXT, `identity_error` TEXT, `identity_status` TEXT, `status` TEXT, PRIMARY KEY(`kyc_id`))")

                // regenerate user table to drop identity_document_id
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_new` (`user_id` INTEGER, `current_address_id` INTEGER, " +
                            "`facebook_friends_total_count` INTEGER, `history_count` INTEGER, `average_review_score` REAL, `banned` INTEGER, `has_basic_data` INTEGER, " +
                            "`is_subscribed` INTEGER, `cgu_accepted` INTEGER, `email_accepted` INTEGER, `telephone_verified` INTEGER, " +
                            "`country` TEXT, `default_picture_url` TEXT, `description` TEXT, `education` TEXT, `email` TEXT, `facebook_access_token` TEXT, `facebook_id` TEXT, " +
                            "`first_name` TEXT, `gender` TEXT, `last_name` TEXT, `locale` TEXT, `telephone` TEXT, `pelsavex_request_status` TEXT, `birthday` INTEGER, `created_at` INTEGER, `pelsavex_ids` TEXT, " +
                            "`pelsavex_total_count` INTEGER, `pending_pelsavex_ids` TEXT, `pending_godparents_total_count` INTEGER, `elderel_ids` TEXT, `godchildren_total_count` INTEGER, " +
                            "`pending_elderel_ids` TEXT, `pending_godchildren_total_count` INTEGER, " +
                            "`suggested_elderel_ids` TEXT, `suggested_godchildren_total_count` INTEGER, " +
                            "`favorite_babysitter_ids` TEXT, `favorite_babysitters_total_count` INTEGER, " +
                            "`suggested_favorite_babysitter_ids` TEXT, `suggested_favorite_babysitters_total_count` INTEGER, " +
                            "`favorite_parent_ids` TEXT, `favorite_parents_total_count` INTEGER, " +
                            "`review_ids` TEXT, `reviews_total_count` INTEGER, `parent_babysittings_ids` TEXT, " +
                            "`parent_babysittings_total_count` INTEGER, `picture_ids` TEXT, `picture_total_count` INTEGER, " +
                            "`common_friend_ids` TEXT, `common_friend_total_count` INTEGER, " +
                            "`address_ids` TEXT, `address_total_count` INTEGER, `children_ids` TEXT, " +
                            "`children_total_count` INTEGER, `access_id` INTEGER, `control_panel_id` INTEGER, " +
                            "`role_id` INTEGER, `credit_card_id` INTEGER, `bank_account_id` INTEGER, " +
                            "`friend_ids` TEXT, `friend_total_count` INTEGER, " +
                            "`trust_badges_id` TEXT, " +
                            "`kyc_id` INTEGER, `charter_id` INTEGER, " +
                            "`application_need_to_confirm_ids` TEXT, `application_need_to_confirm_total_count` INTEGER, " +
                            "`application_active_ids` TEXT, `application_active_total_count` INTEGER, " +
                            "`application_withdraw_ids` TEXT, `application_withdraw_total_count` INTEGER, " +
                            "`application_inactive_ids` TEXT, `application_inactive_total_count` INTEGER, " +
                            "`home_pa_ids` TEXT, `home_pa_total_count` INTEGER, `home_bs_favorite_ids` TEXT, `home_bs_favorite_total_count` INTEGER, " +
                            "`history_pa_ids` TEXT, `history_pa_total_count` INTEGER, `history_bs_ids` TEXT, `history_bs_total_count` INTEGER, " +
                            "`booked_bs_ids` TEXT, `booked_bs_total_count` INTEGER, " +
                            "`address_book_ids` TEXT, `address_book_total_count` INTEGER, `facebook_ids` TEXT, `facebook_total_count` INTEGER, " +
                            "`trust_people_ids` TEXT, `trust_people_total_count` INTEGER, `entreprises_ids` TEXT, `entreprises_total_count` INTEGER, " +
                            "`gdc_id` INTEGER, `user_affinity_id` TEXT, `employee_id` INTEGER, `source_id` INTEGER, `subscription_id` INTEGER, " +
                            "PRIMARY KEY(`user_id`))"
                )

                // The copy lists every new column except kyc_id. employee_id, source_id and
                // subscription_id, added in 33 to 34, move across with whatever values they hold
                // by now.
                database.execSQL(
                    "INSERT INTO `user_new` (" +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                            "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, " +
                            "`facebook_id`, `first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, " +
                            "`birthday`, `created_at`, `pelsavex_ids`, `pelsavex_total_count`, " +
                            "`pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                            "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                            "`suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                            "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                            "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                            "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                            "`picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                            "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                            "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, " +
                            "`friend_ids`, `friend_total_count`, " +
                            "`trust_badges_id`, " +
                            "`charter_id`, " +
                            "`application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                            "`application_active_ids`, `application_active_total_count`, " +
                            "`application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, " +
                            "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, " +
                            "`history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count`, " +
                            "`address_book_ids`, `address_book_total_count`, " +
                            "`facebook_ids`, `facebook_total_count`, " +
                            "`trust_people_ids`, `trust_people_total_count`, " +
                            "`entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id`, " +
                            "`employee_id`, `source_id`, `subscription_id` " +
                            ") SELECT " +
                            "`user_id`, `current_address_id`, `facebook_friends_total_count`, `history_count`, `average_review_score`, " +
                            "`banned`, `has_basic_data`, `is_subscribed`, `cgu_accepted`, `email_accepted`, `telephone_verified`, " +
                            "`country`, `default_picture_url`, `description`, `education`, `email`, `facebook_access_token`, " +
                            "`facebook_id`, `first_name`, `gender`, `last_name`, `locale`, `telephone`, `pelsavex_request_status`, " +
                            "`birthday`, `created_at`, `pelsavex_ids`, `pelsavex_total_count`, " +
                            "`pending_pelsavex_ids`, `pending_godparents_total_count`, " +
                            "`elderel_ids`, `godchildren_total_count`, `pending_elderel_ids`, `pending_godchildren_total_count`, " +
                            "`suggested_elderel_ids`, `suggested_godchildren_total_count`, " +
                            "`favorite_babysitter_ids`, `favorite_babysitters_total_count`, `suggested_favorite_babysitter_ids`, " +
                            "`suggested_favorite_babysitters_total_count`, `favorite_parent_ids`, `favorite_parents_total_count`, " +
                            "`review_ids`, `reviews_total_count`, `parent_babysittings_ids`, `parent_babysittings_total_count`, " +
                            "`picture_ids`, `picture_total_count`, `common_friend_ids`, `common_friend_total_count`, " +
                            "`address_ids`, `address_total_count`, `children_ids`, `children_total_count`, " +
                            "`access_id`, `control_panel_id`, `role_id`, `credit_card_id`, `bank_account_id`, " +
                            "`friend_ids`, `friend_total_count`, " +
                            "`trust_badges_id`, " +
                            "`charter_id`, `application_need_to_confirm_ids`, `application_need_to_confirm_total_count`, " +
                            "`application_active_ids`, `application_active_total_count`, " +
                            "`application_withdraw_ids`, `application_withdraw_total_count`, " +
                            "`application_inactive_ids`, `application_inactive_total_count`, " +
                            "`home_pa_ids`, `home_pa_total_count`, " +
                            "`home_bs_favorite_ids`, `home_bs_favorite_total_count`, " +
                            "`history_pa_ids`, `history_pa_total_count`, " +
                            "`history_bs_ids`, `history_bs_total_count`, " +
                            "`booked_bs_ids`, `booked_bs_total_count`, " +
                            "`address_book_ids`, `address_book_total_count`, " +
                            "`facebook_ids`, `facebook_total_count`, " +
                            "`trust_people_ids`, `trust_people_total_count`, " +
                            "`entreprises_ids`, `entreprises_total_count`, `gdc_id`, `user_affinity_id`, " +
                            "`employee_id`, `source_id`, `subscription_id` " +
                            "FROM `user`"
                )
                // identity_document_id leaves together with the old user table, since the new
                // layout no longer has it.
                database.execSQL("DROP TABLE `user`")
                database.execSQL("ALTER TABLE `user_new` RENAME TO `user`")
            }
        }

        /**
         * position goes on badge and badge_item but not badge_list, and it reads NULL for badges
         * stored earlier.
         */
        val MIGRATION_38_39: Migration = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column
                database.execSQL("ALTER TABLE `badge` ADD COLUMN `position` INTEGER")
                database.execSQL("ALTER TABLE `badge_item` ADD COLUMN `position` INTEGER")
            }
        }

        /**
         * user_id lets kyc refer back to its user, alongside user.kyc_id from 37 to 38. Existing
         * kyc rows read NULL, and the 40 to 41 rebuild copies the column.
         */
        val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column
                database.execSQL("ALTER TABLE `kyc` ADD COLUMN `user_id` INTEGER")
            }
        }

        /**
         * Rebuilds kyc around personal fields. The copy keeps kyc_id, error, status and user_id.
         * The six address, birthday and identity error and status columns are dropped. address,
         * birthday, first_name, last_name and is_kyc_started read NULL.
         */
        val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop old columns and add new ones
                database.execSQL("CREATE TABLE IF NOT EXISTS `kyc_new` (`kyc_id` INTEGER, `address` TEXT, `birthday` INTEGER, `first_name` TEXT, `last_name` TEXT, " +
                        "`error` TEXT, `status` TEXT, `is_kyc_started` INTEGER, `user_id` INTEGER, PRIMARY KEY(`kyc_id`))"
                )

                // Copy column / rows that are the same to the new table
                database.execSQL(
                    "INSERT INTO `kyc_new` (" +
                            "`kyc_id`, `error`, `status`, `user_id`" +
                            ") SELECT " +
                            "`kyc_id`, `error`, `status`, `user_id` " +
                            "FROM `kyc`"
                )
                // Remove all data & drop old table
                database.execSQL("DROP TABLE `kyc`")

                // Rename new into old
                database.execSQL("ALTER TABLE `kyc_new` RENAME TO `kyc`")
            }
        }

        /**
         * No later step here rebuilds control_panel, so this flag stays appended after the six
         * columns from 32 to 33 and address_id.
         */
        val MIGRATION_41_42: Migration = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column
                database.execSQL("ALTER TABLE `control_panel` ADD COLUMN `is_filter_applied_to_favorite` INTEGER")
            }
        }

        /**
         * has_duplicate starts NULL for existing sybebex actions.
         */
        val MIGRATION_42_43: Migration = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column
                database.execSQL("ALTER TABLE `sybebex_action` ADD COLUMN `has_duplicate` INTEGER")
            }
        }

        /**
         * Drops action without IF EXISTS, so the table from 10 to 11 must still be there. It then
         * adds user.community_action_id and creates community_action. Running the ALTER before the
         * CREATE works because the new column is a plain integer with no foreign key to check.
         */
        val MIGRATION_43_44: Migration = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // drop the old table
                database.execSQL("DROP TABLE `action`")
                // add new column into user
                database.execSQL("ALTER TABLE `user` ADD COLUMN `community_action_id` INTEGER")
                // create new table
                database.execSQL("CREATE TABLE IF NOT EXISTS `community_action` (`community_action_id` INTEGER, `favorite` TEXT, `elderel` TEXT, `pelsavex` TEXT, PRIMARY KEY(`community_action_id`))")
            }
        }

        /**
         * Renames kyc's error column to errors by rebuilding the table. The copy does not carry
         * error across, so errors reads NULL for every kyc row and the old error text is
         * discarded. The other eight columns are copied.
         */
        val MIGRATION_44_45: Migration = object : Migration(44, 45) {
            // kyc_new is free to create because the rename at the end of 40 to 41 took that name
            // away. The layout matches that step except for errors.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop old columns and add new ones
                database.execSQL("CREATE TABLE IF NOT EXISTS `kyc_new` (`kyc_id` INTEGER, `address` TEXT, `birthday` INTEGER, `first_name` TEXT, `last_name` TEXT, " +
                        "`errors` TEXT, `status` TEXT, `is_kyc_started` INTEGER, `user_id` INTEGER, PRIMARY KEY(`kyc_id`))"
                )

                // Copy column / rows that are the same to the new table
                database.execSQL(
                    "INSERT INTO `kyc_new` (" +
                            "`kyc_id`, `address`, `birthday`, `first_name`, `last_name`, `status`, `is_kyc_started`, `user_id`" +
                            ") SELECT " +
                            "`kyc_id`, `address`, `birthday`, `first_name`, `last_name`, `status`, `is_kyc_started`, `user_id` " +
                            "FROM `kyc`"
                )
                // Remove all data & drop old table
                database.execSQL("DROP TABLE `kyc`")

                // Rename new into old
                database.execSQL("ALTER TABLE `kyc_new` RENAME TO `kyc`")
            }
        }

        /**
         * Creates payment_intent and links subscription to it through payment_intent_id.
         * stripe_status sits beside the existing status column. Both new subscription columns read
         * NULL for subscriptions stored earlier.
         */
        val MIGRATION_45_46: Migration = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // create table
                database.execSQL("CREATE TABLE IF NOT EXISTS `payment_intent` (`payment_intent_id` INTEGER, `client_secret` TEXT, `status` TEXT, `amount` INTEGER, PRIMARY KEY(`payment_intent_id`))")

                // add new columns
                database.execSQL("ALTER TABLE `subscription` ADD COLUMN `payment_intent_id` INTEGER")
                database.execSQL("ALTER TABLE `subscription` ADD COLUMN `stripe_status` TEXT")
            }
        }

        /**
         * is_sybebex_hidden_visible starts NULL for existing control panels.
         */
        val MIGRATION_46_47: Migration = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `control_panel` ADD COLUMN `is_sybebex_hidden_visible` INTEGER")
            }
        }

        val MIGRATION_47_48: Migration = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // is_hidden is appended after is_history and sybebex_action_id, in the order the
                // ALTERs ran. It reads NULL for existing sybebex rows.
                database.execSQL("ALTER TABLE `sybebex` ADD COLUMN `is_hidden` INTEGER")
            }
        }
    }
}
