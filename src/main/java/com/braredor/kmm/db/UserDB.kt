/*
 * Models one user row as a flat record that refers to related data by id rather than by nested
 * objects, and bundles the column adapters a SQLDelight database needs to convert its typed
 * fields. Single related records such as roleId or kycId are Int ids, while plural-named relations
 * such as childrenId or picturesId are each held in one nullable String. Only id is non-null, so a
 * row can hold partial data with any other field left null.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

/**
 * Every Int field, id included through userIdAdapter, has a matching ColumnAdapter<Int, Long>
 * below, and birthday and createdAt each convert between LocalDateTime and Long. The String,
 * Double and Boolean fields, such as averageReviewScore or isBanned, have no adapter. For roleId,
 * roleIdAdapter.encode gives the Long that is written, and decode turns that Long back into the
 * Int.
 */
data class UserDB(
    val id: Int,
    val country: String?,
    val desc: String?,
    val email: String?,
    val facebookId: String?,
    val firstName: String?,
    val lastName: String?,
    val locale: String?,
    val defaultPictureUrl: String?,
    val education: String?,
    val telephone: String?,
    val birthday: LocalDateTime?,
    val createdAt: LocalDateTime?,
    val currentAddressId: Int?,
    val currentPictureId: Int?,
    val facebookFriendsTotalCount: Int?,
    val historyCount: Int?,
    val averageReviewScore: Double?,
    val isBanned: Boolean?,
    val hasBasicData: Boolean?,
    val isSubscribed: Boolean?,
    val isCguAccepted: Boolean?,
    val isEmailAccepted: Boolean?,
    val isTelephoneVerified: Boolean?,
    val badgeTrustId: String?,
    val bankAccountId: Int?,
    val charterId: Int?,
    val communityActionId: Int?,
    val companyId: Int?,
    val controlPanelId: Int?,
    val creditCardId: Int?,
    val employeeId: Int?,
    val kycId: Int?,
    val roleId: Int?,
    val subscriptionId: Int?,
    val userAffinityId: String?,
    val accessesId: String?,
    val addressesId: String?,
    val cardsId: String?,
    val babysitterChannelsId: String?,
    val childrenId: String?,
    val discountsId: String?,
    val picturesId: String?,
    val reviewsId: String?,
    val sybebexFeedId: Int?,
    val userFeedId: Int?
) {
    /**
     * One adapter per column whose Kotlin type differs from its stored type. Int columns are
     * stored as Long, and the LocalDateTime columns birthday and createdAt are stored as String. A new
     * Int or LocalDateTime column needs its own adapter here.
     */
    class UserDBAdapter(
        val userIdAdapter: ColumnAdapter<Int, Long>,
        val birthdayAdapter: ColumnAdapter<LocalDateTime, Long>,
        val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        val currentAddressIdAdapter: ColumnAdapter<Int, Long>,
        val currentPictureIdAdapter: ColumnAdapter<Int, Long>,
        val facebookFriendsTotalCountAdapter: ColumnAdapter<Int, Long>,
        val historyCountAdapter: ColumnAdapter<Int, Long>,
        val bankAccountIdAdapter: ColumnAdapter<Int, Long>,
        val charterIdAdapter: ColumnAdapter<Int, Long>,
        val communityActionIdAdapter: ColumnAdapter<Int, Long>,
        val companyIdAdapter: ColumnAdapter<Int, Long>,
        val controlPanelIdAdapter: ColumnAdapter<Int, Long>,
        val creditCardIdAdapter: ColumnAdapter<Int, Long>,
        val employeeIdAdapter: ColumnAdapter<Int, Long>,
        val kycIdAdapter: ColumnAdapter<Int, Long>,
        val roleIdAdapter: ColumnAdapter<Int, Long>,
        val subscriptionIdAdapter: ColumnAdapter<Int, Long>,
        val sybebexFeedIdAdapter: ColumnAdapter<Int, Long>,
        val userFeedIdAdapter: ColumnAdapter<Int, Long>
    )
}
