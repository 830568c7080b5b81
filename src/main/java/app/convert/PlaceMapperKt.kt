package app.convert

import model.Babysitting
import app.serial.SybebexSerial

/**
 * Foreign ids come from two sources: babysitterId, parentId, startAddressId and
 * bookedApplicationIntentId are read from their own serial fields, so they can be set while the
 * nested object is null, whereas the ids of joinedApplicationIntent, sybebexAction,
 * sybebexAffinityForControlPanel and lastPaymentIntent are taken from the nested object and are
 * null whenever it is.
 */
fun SybebexSerial.toPlaceDetails(): Babysitting {
  // Collection ids are always built from this id by the matching Babysitting key function, even
  // when the list itself is null. payWeeks is always left null although its key is set,
  // applicationIntentFeedId repeats id, and overallScore is null without joinedScoring.
  return Babysitting(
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
    overallScore = joinedScoring?.overallScore,
    isArchived = isArchived,
    isAppPaymentDesired = isAppPaymentDesired,
    isDeclarationDesired = isDeclarationDesired,
    isBookedInSoldeNor = isBookedInSoldeNor,
    isMeInSoldeNor = isMeInSoldeNor,
    isBookedInFavorite = isBookedInFavorite,
    isHistoryFailed = isHistoryFailed,
    isHistorySuccess = isHistorySuccess,
    isHidden = isHidden,
    babysitter = babysitter?.toFull(),
    babysitterId = babysitterId,
    parent = parent?.toFull(),
    parentId = parentId,
    startAddress = startAddress?.toDomain(),
    startAddressId = startAddressId,
    bookedApplicationIntent = bookedApplicationIntent?.toDomain(),
    bookedApplicationIntentId = bookedApplicationIntentId,
    joinedApplicationIntent = joinedApplicationIntent?.toDomain(),
    joinedApplicationIntentId = joinedApplicationIntent?.id,
    sybebexAction = sybebexAction?.toDomain(),
    sybebexActionId = sybebexAction?.id,
    sybebexAffinityForControlPanel = sybebexAffinityForControlPanel?.toDomain(),
    sybebexAffinityForControlPanelId = sybebexAffinityForControlPanel?.id,
    lastPaymentIntent = lastPaymentIntent?.toDomain(),
    lastPaymentIntentId = lastPaymentIntent?.id,
    channels = channels?.toDomain(Babysitting.channelsKey(id)) { it.toSummary() },
    channelsId = Babysitting.channelsKey(id),
    children = children?.toDomain(Babysitting.childrenKey(id)) { it.toNamed() },
    childrenId = Babysitting.childrenKey(id),
    favoriteBabysitters = favoriteBabysitters?.toDomain(Babysitting.favoriteBabysittersKey(id)) { it.toDomain() },
    favoriteBabysittersId = Babysitting.favoriteBabysittersKey(id),
    lastBabysitterViewers = lastBabysitterViewers?.toDomain(Babysitting.lastBabysitterViewersKey(id)) {
      // Viewers go through toFull, the same converter used for babysitter and parent.
      it.toFull()
    },
    lastBabysitterViewersId = Babysitting.lastBabysitterViewersKey(id),
    payWeeks = null,
    payWeeksId = Babysitting.payWeeksKey(id),
    reviews = reviews?.toDomain(Babysitting.reviewsKey(id)) { it.toContact() },
    reviewsId = Babysitting.reviewsKey(id),
    weekDays = weekDays?.toDomain(Babysitting.weekDaysKey(id)) { it.toBadge() },
    weekDaysId = Babysitting.weekDaysKey(id),
    applicationIntentFeed = this.toInfoOrNull()?.toDomain(),
    applicationIntentFeedId = id,
  )
}
