package com.braredor.model.database.dao

// The DAOs BSDatabase, the Room version of the local store, hands out. Those whose table the
// SQLDelight store also keeps are its DAOs under their Room names; the others are bare types,
// since no code reads their tables.

typealias SybebexDao = dao.BabysittingDao
typealias SybebexActionDao = dao.BabysittingActionDao
typealias AffinitySybebexDao = dao.AffinityBabysittingDao
typealias DayDao = dao.BabysittingDayDao
typealias KycDao = dao.IntKeyedDao
typealias RoleDao = dao.RecordTable
typealias SubscriptionDao = dao.ChildRecordTable
typealias SearchDao = dao.HuntDao

/** `badge_list`: a user's trust badge list. */
abstract class BadgeListDao

/** `category`. */
abstract class CategoryDao

/** `contract`: a company's contracts. */
abstract class ContractDao

/** `fetch`: when each list was last fetched, and its count. */
abstract class FetchDao

/** `affinity`. */
abstract class AffinityDao

/** `friend`. */
abstract class FriendDao

/** `gdc`: a user's referral account. */
abstract class GdcDao

/** `source`: the Stripe payment sources. */
abstract class SourceDao
