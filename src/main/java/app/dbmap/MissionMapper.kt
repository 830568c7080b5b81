/*
 * Converts the Sybebex model to and from its SybebexDB row. The row stores the scalar fields, the
 * time values and the flags, plus the id of each related record. The model holds both that id and
 * the related object. toModel fills every object slot with null and toEntity drops them.
 * overallScore has no column, so it always reads back null. A round trip therefore keeps the ids
 * but loses any loaded relations and the score.
 */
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
 * Sixteen related objects, each paired with an Id field, are set to null here, as is overallScore.
 * Code that needs an object must load it by its id; for example, startAddress comes from
 * startAddressId. The six time values, from createdAt to localEndTime, and
 * nbActiveApplicationIntents are passed through unchanged, so their types must match on both
 * sides.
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
        babysitter = null,
        babysitterId = babysitterId,
        parent = null,
        parentId = parentId,
        startAddress = null,
        startAddressId = startAddressId,
        bookedApplicationIntent = null,
        bookedApplicationIntentId = bookedApplicationIntentId,
        joinedApplicationIntent = null,
        joinedApplicationIntentId = joinedApplicationIntentId,
        sybebexAction = null,
        sybebexActionId = sybebexActionId,
        sybebexAffinityForControlPanel = null,
        sybebexAffinityForControlPanelId = sybebexAffinityForControlPanelId,
        lastPaymentIntent = null,
        lastPaymentIntentId = lastPaymentIntentId,
        channels = null,
        channelsId = channelsId,
        children = null,
        childrenId = childrenId,
        favoriteBabysitters = null,
        favoriteBabysittersId = favoriteBabysittersId,
        lastBabysitterViewers = null,
        lastBabysitterViewersId = lastBabysitterViewersId,
        payWeeks = null,
        payWeeksId = payWeeksId,
        reviews = null,
        reviewsId = reviewsId,
        weekDays = null,
        weekDaysId = weekDaysId,
        applicationIntentFeed = null,
        applicationIntentFeedId = applicationIntentFeedId)
/**
 * Writes every scalar and flag plus the sixteen relation ids. Any related objects set on the model
 * are discarded, so saving and then reading back yields the same ids but null objects. The order
 * differs from toModel, which does no harm because every argument is named.
 */
fun Sybebex.toEntity() = SybebexDB(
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
        numberOfDaysToPay = numberOfDaysToPay,
        schoolType = schoolType,
        isArchived = isArchived,
        isAppPaymentDesired = isAppPaymentDesired,
        isDeclarationDesired = isDeclarationDesired,
        isBookedInSoldeNor = isBookedInSoldeNor,
        isMeInSoldeNor = isMeInSoldeNor,
        isBookedInFavorite = isBookedInFavorite,
        isHistoryFailed = isHistoryFailed,
        isHistorySuccess = isHistorySuccess,
        isHidden = isHidden,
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
        payWeeksId = payWeeksId,
        lastBabysitterViewersId = lastBabysitterViewersId,
        applicationIntentFeedId = applicationIntentFeedId,
        nbActiveApplicationIntents = nbActiveApplicationIntents)
