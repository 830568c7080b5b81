/*
 * Converts Application2 to and from the ApplicationDB row. The row holds the description,
 * inactiveReason and five flags, plus the ids of the affinity, sybebex, babysitter and weekDays
 * records.
 */
package app.dbmap

import app.model.Application2
import com.braredor.kmm.db.ApplicationDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultApplicationAdapter() = applicationDBAdapter()

/**
 * The related objects are not stored and always read back null; only their ids are kept.
 */
fun ApplicationDB.toModel() = Application2(
        id = id,
        desc = desc,
        inactiveReason = inactiveReason,
        isActive = isActive,
        isNeedRideBack = isNeedRideBack,
        isNeedToConfirm = isNeedToConfirm,
        isApprovedByParent = isApprovedByParent,
        isApplicantInSoldeNor = isApplicantInSoldeNor,
        applicationAffinity = null,
        applicationAffinityId = applicationAffinityId,
        sybebex = null,
        sybebexId = sybebexId,
        babysitter = null,
        babysitterId = babysitterId,
        weekDays = null,
        weekDaysId = weekDaysId)
/**
 * Writes only the four relation ids, so any applicationAffinity, sybebex, babysitter or weekDays
 * objects set on the model are dropped; after a save, they have to be reloaded through those ids.
 */
fun Application2.toEntity() = ApplicationDB(
        id = id,
        desc = desc,
        inactiveReason = inactiveReason,
        isActive = isActive,
        isNeedRideBack = isNeedRideBack,
        isNeedToConfirm = isNeedToConfirm,
        isApprovedByParent = isApprovedByParent,
        isApplicantInSoldeNor = isApplicantInSoldeNor,
        sybebexId = sybebexId,
        babysitterId = babysitterId,
        weekDaysId = weekDaysId,
        applicationAffinityId = applicationAffinityId)
