/*
 * Maps a serialized user into the full User aggregate. Each nested single object is converted by
 * its own extension and paired with an id field, mostly the nested object's own id; the trust
 * badge falls back to trustBadgesItems when badgeTrust is null. Each list relation is converted
 * under a key derived from the user id, and that key is stored even when the list is null, while
 * cards and discounts are always null. Both feeds are attached through toInfoOrNull and
 * toDetailInfo, with their ids set to the user id. Nested users, such as a charter's user or a
 * channel's parent, are converted by recursing into toFull.
 */
package app.convert

import app.model.User
import app.serial.UserSerial

/**
 * Full user domain aggregate from serialized payload.
 */
fun UserSerial.toFull(): User = User(
    id = id,
    country = country,
    desc = desc,
    email = email,
    facebookId = facebookId,
    firstName = firstName,
    lastName = lastName,
    locale = locale,
    defaultPictureUrl = defaultPictureUrl,
    education = education,
    telephone = telephone,
    birthday = birthday,
    createdAt = createdAt,
    currentAddressId = currentAddressId,
    currentPictureId = currentPictureId,
    facebookFriendsTotalCount = facebookFriendsTotalCount,
    historyCount = historyCount,
    averageReviewScore = averageReviewScore,
    isBanned = isBanned,
    hasBasicData = hasBasicData,
    isSubscribed = isSubscribed,
    isCguAccepted = isCguAccepted,
    isEmailAccepted = isEmailAccepted,
    isTelephoneVerified = isTelephoneVerified,
    badgeTrust = (badgeTrust ?: trustBadgesItems)?.toLocation(),
    badgeTrustId = (badgeTrust ?: trustBadgesItems)?.id,
    bankAccount = bankAccount?.toGeoPoint(),
    bankAccountId = bankAccount?.id,
    charter = charter?.toPair(),
    charterId = charter?.id,
    communityAction = communityAction?.toCount(),
    communityActionId = communityAction?.toCount()?.id,
    company = company?.toRating(),
    companyId = company?.id,
    controlPanel = controlPanel?.toLink(),
    controlPanelId = controlPanel?.id,
    creditCard = creditCard?.toStatus(),
    creditCardId = creditCard?.id,
    employee = employee?.toDomain(),
    employeeId = employee?.id,
    kyc = kyc?.toDomain(),
    kycId = kyc?.id,
    role = role?.toPeriod(),
    roleId = role?.id,
    subscription = subscription?.toTrack(),
    subscriptionId = subscription?.id,
    userAffinity = userAffinity?.toDomain(),
    userAffinityId = userAffinity?.id,
    accesses = accesses?.toDomain(User.accessesKey(id)) { it.toDomain() },
    accessesId = User.accessesKey(id),
    addresses = addresses?.toDomain(User.addressesKey(id)) { it.toDomain() },
    addressesId = User.addressesKey(id),
    cards = null,
    cardsId = User.cardsKey(id),
    babysitterChannels = channels?.toDomain(User.babysitterChannelsKey(id)) { it.toSummary() },
    babysitterChannelsId = User.babysitterChannelsKey(id),
    children = children?.toDomain(User.childrenKey(id)) { it.toNamed() },
    childrenId = User.childrenKey(id),
    discounts = null,
    discountsId = User.discountsKey(id),
    pictures = pictures?.toDomain(User.picturesKey(id)) { it.toDomain() },
    picturesId = User.picturesKey(id),
    reviews = reviews?.toDomain(User.reviewsKey(id)) { it.toContact() },
    reviewsId = User.reviewsKey(id),
    sybebexFeed = toInfoOrNull()?.toDomain(),
    sybebexFeedId = id,
    userFeed = toDetailInfo()?.toDetail(),
    userFeedId = id
)

/** The facade form the community clients call: `FullConverter.toFull(serial)`. */
object FullConverter {
    // Delegates to the extension, so both entry points produce the same User for the same payload;
    // callers that cannot use extension syntax go through this object.
    fun toFull(serial: UserSerial): User = serial.toFull()
}
