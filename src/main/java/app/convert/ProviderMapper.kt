/*
 * Converts a serialized application into Application2 and nests converted affinity, sybebex and
 * babysitter objects. The affinity id is read from the nested affinity, and the week-days key
 * comes from Application.keyForWeekDays.
 */
package app.convert

import app.model.Application
import app.model.Application2
import app.serial.ApplicationSerial

fun ApplicationSerial.toDomain(): Application2 = Application2(
    id,
    desc,
    inactiveReason,
    isActive,
    isNeedRideBack,
    isNeedToConfirm,
    isApprovedByParent,
    isApplicantInSoldeNor,
    applicationAffinity?.toDomain(),
    applicationAffinity?.id,
    sybebex?.toPlaceDetails(),
    sybebexId,
    babysitter?.toFull(),
    babysitterId,
    weekDays?.toDomain(Application.keyForWeekDays(id)) { it.toBadge() },
    Application.keyForWeekDays(id)
)
