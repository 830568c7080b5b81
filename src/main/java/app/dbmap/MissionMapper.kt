package app.dbmap

import app.model.Sybebex
import com.braredor.kmm.db.SybebexDB
import app.database.TimestampAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultSybebexAdapter() = sybebexDBAdapter()
/**
 * Related objects persist only as ids. Every matching object field, such as startAddress, children
 * or reviews, plus history, babysitterUserId and parentUserId, always reads back null.
 */
fun SybebexDB.toModel() = Sybebex(
    id = id,
    desc = desc,
    priceUnit = priceUnit,
    currency = currency,
    timezone = timezone,
    schoolSubject = schoolSubject,
    createdAt = createdAt,
    startTime = startTime,
    localStartTime = localStartTime,
    nextLocalStartTime = nextLocalStartTime,
    endTime = endTime,
    localEndTime = localEndTime,
    price = price,
    categoryId = categoryId,
    nbActiveApplicationIntents = nbActiveApplicationIntents,
    numberOfDaysToPay = numberOfDaysToPay,
    schoolType = schoolType,
    overallScore = null,
    isArchived = isArchived,
    isAppPaymentDesired = isAppPaymentDesired,
    isDeclarationDesired = isDeclarationDesired,
    isBookedInSoldeNor = isBookedInSoldeNor,
    isMeInSoldeNor = isMeInSoldeNor,
    isBookedInFavorite = isBookedInFavorite,
    isHistoryFailed = isHistoryFailed,
    isHistorySuccess = isHistorySuccess,
    isHidden = isHidden,
    babysitterId = babysitterId,
    babysitter = null,
    parentId = parentId,
    parent = null,
    startAddressId = startAddressId,
    startAddress = null,
    bookedApplicationIntentId = bookedApplicationIntentId,
    bookedApplicationIntent = null,
    joinedApplicationIntentId = joinedApplicationIntentId,
    joinedApplicationIntent = null,
    sybebexActionId = sybebexActionId,
    sybebexAction = null,
    sybebexAffinityForControlPanelId = sybebexAffinityForControlPanelId,
    sybebexAffinityForControlPanel = null,
    lastPaymentIntentId = lastPaymentIntentId,
    lastPaymentIntent = null,
    channelsId = channelsId,
    channels = null,
    childrenId = childrenId,
    children = null,
    favoriteBabysittersId = favoriteBabysittersId,
    favoriteBabysitters = null,
    lastBabysitterViewersId = lastBabysitterViewersId,
    lastBabysitterViewers = null,
    payWeeksId = payWeeksId,
    payWeeks = null,
    reviewsId = reviewsId,
    reviews = null,
    weekDaysId = weekDaysId,
    weekDays = null,
    applicationIntentFeedId = applicationIntentFeedId,
    applicationIntentFeed = null,
)
/**
 * Loaded related objects and the always-null fields above are dropped, so a round trip keeps ids
 * but not objects. Boolean fields gain an is prefix on the row, and nbActiveApplicationIntents is
 * copied, not recomputed.
 */
fun Sybebex.toEntity() = SybebexDB(
    id = sybebexId,
    desc = desc,
    priceUnit = priceUnit,
    currency = currency,
    timezone = timezone,
    schoolSubject = schoolSubject,
    createdAt = createdAt,
    startTime = startTime,
    localStartTime = localStartTime,
    nextLocalStartTime = nextLocalStartTime,
    endTime = endTime,
    localEndTime = localEndTime,
    price = price,
    categoryId = categoryId,
    numberOfDaysToPay = numberOfDaysToPay,
    schoolType = schoolType,
    isArchived = archived,
    isAppPaymentDesired = appPaymentDesired,
    isDeclarationDesired = declarationDesired,
    isBookedInSoldeNor = bookedInSoldeNor,
    isMeInSoldeNor = meInSoldeNor,
    isBookedInFavorite = bookedInFavorite,
    isHistoryFailed = historyFailed,
    isHistorySuccess = historySuccess,
    isHidden = hidden,
    parentId = parentId,
    babysitterId = babysitterId,
    startAddressId = startAddressId,
    bookedApplicationIntentId = bookedApplicationIntentId,
    joinedApplicationIntentId = joinedApplicationIntentId,
    sybebexActionId = sybebexActionId,
    sybebexAffinityForControlPanelId = sybebexAffinityForControlPanelId,
    lastPaymentIntentId = lastPaymentIntentId,
    channelsId = channelsId,
    childrenId = childrenId,
    favoriteBabysittersId = favoriteBabysittersId,
    reviewsId = reviewsId,
    weekDaysId = weekDaysId,
    lastBabysitterViewersId = lastBabysitterViewersId,
    payWeeksId = payWeeksId,
    applicationIntentFeedId = applicationIntentFeedId,
    nbActiveApplicationIntents = nbActiveApplicationIntents
)
