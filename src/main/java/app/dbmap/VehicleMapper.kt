package app.dbmap

import app.model.Application2
import com.braredor.kmm.db.ApplicationDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultApplicationAdapter() = applicationDBAdapter()

/**
 * myCancelationRatio, payDays, driver and babysitterUserId are not stored and always read back
 * null; toEntity drops them. Flags carry an is prefix on the row but not in the model.
 */
fun ApplicationDB.toModel() = Application2(
    applicationId = id,
    desc = desc,
    inactiveReason = inactiveReason,
    active = isActive,
    needRideBack = isNeedRideBack,
    needToConfirm = isNeedToConfirm,
    approvedByParent = isApprovedByParent,
    applicantInSoldeNor = isApplicantInSoldeNor,
    myCancelationRatio = null,
    applicationAffinityId = applicationAffinityId,
    payDays = null,
    sybebexId = sybebexId,
    driver = null,
    babysitterId = babysitterId,
    babysitterUserId = null,
    weekDaysId = weekDaysId,
)
fun Application2.toEntity() = ApplicationDB(
    id = applicationId,
    desc = desc,
    inactiveReason = inactiveReason,
    isActive = active,
    isNeedRideBack = needRideBack,
    isNeedToConfirm = needToConfirm,
    isApprovedByParent = approvedByParent,
    isApplicantInSoldeNor = applicantInSoldeNor,
    sybebexId = sybebexId,
    babysitterId = babysitterId,
    weekDaysId = weekDaysId,
    applicationAffinityId = applicationAffinityId,
)
