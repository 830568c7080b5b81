package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter
import kotlinx.datetime.LocalDateTime

/**
 * Only id is non-null, so code reading any other column must handle null. Several *_id columns are
 * String? rather than Int?, so they cannot be used as a single integer key the way parentId or
 * babysitterId can.
 */
data class SybebexDB(
    val id: Int,
    val desc: String?,
    val priceUnit: String?,
    val currency: String?,
    val timezone: String?,
    val schoolSubject: String?,
    val createdAt: LocalDateTime?,
    val startTime: LocalDateTime?,
    val localStartTime: LocalDateTime?,
    val nextLocalStartTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val localEndTime: LocalDateTime?,
    val price: Int?,
    val categoryId: Int?,
    val numberOfDaysToPay: Int?,
    val schoolType: Int?,
    val isArchived: Boolean?,
    val isAppPaymentDesired: Boolean?,
    val isDeclarationDesired: Boolean?,
    val isBookedInSoldeNor: Boolean?,
    val isMeInSoldeNor: Boolean?,
    val isBookedInFavorite: Boolean?,
    val isHistoryFailed: Boolean?,
    val isHistorySuccess: Boolean?,
    val isHidden: Boolean?,
    val parentId: Int?,
    val babysitterId: Int?,
    val startAddressId: Int?,
    val bookedApplicationIntentId: Int?,
    val joinedApplicationIntentId: Int?,
    val sybebexActionId: Int?,
    val sybebexAffinityForControlPanelId: String?,
    val lastPaymentIntentId: Int?,
    val channelsId: String?,
    val childrenId: String?,
    val favoriteBabysittersId: String?,
    val reviewsId: String?,
    val weekDaysId: String?,
    val payWeeksId: String?,
    val lastBabysitterViewersId: String?,
    val applicationIntentFeedId: Int?,
    val nbActiveApplicationIntents: Int?,
) {
    /**
     * Holds one adapter for each Int and LocalDateTime column. String and Boolean columns have none.
     */
    class SybebexDBAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val createdAtAdapter: ColumnAdapter<LocalDateTime, Long>,
        val startTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        val localStartTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        val nextLocalStartTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        val endTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        val localEndTimeAdapter: ColumnAdapter<LocalDateTime, Long>,
        val priceAdapter: ColumnAdapter<Int, Long>,
        val categoryIdAdapter: ColumnAdapter<Int, Long>,
        val numberOfDaysToPayAdapter: ColumnAdapter<Int, Long>,
        val schoolTypeAdapter: ColumnAdapter<Int, Long>,
        val parentIdAdapter: ColumnAdapter<Int, Long>,
        val babysitterIdAdapter: ColumnAdapter<Int, Long>,
        val startAddressIdAdapter: ColumnAdapter<Int, Long>,
        val bookedApplicationIntentIdAdapter: ColumnAdapter<Int, Long>,
        val joinedApplicationIntentIdAdapter: ColumnAdapter<Int, Long>,
        val sybebexActionIdAdapter: ColumnAdapter<Int, Long>,
        val lastPaymentIntentIdAdapter: ColumnAdapter<Int, Long>,
        val applicationIntentFeedIdAdapter: ColumnAdapter<Int, Long>,
        val nbActiveApplicationIntentsAdapter: ColumnAdapter<Int, Long>,
    )
}
