package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.User
import com.braredor.kmm.db.UserDB

/**
 * Every nested object is null after a read; only the id columns are copied. Row and model
 * share their field names, so each field is paired by name. A wrong pairing still compiles when
 * the types agree, so check new fields against both sides.
 */
fun UserDB.toDomain() = User(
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
        isBanned = isBanned,
        isEmailAccepted = isEmailAccepted,
        isSubscribed = isSubscribed,
        isCguAccepted = isCguAccepted,
        hasBasicData = hasBasicData,
        isTelephoneVerified = isTelephoneVerified,
        currentAddressId = currentAddressId,
        currentPictureId = currentPictureId,
        averageReviewScore = averageReviewScore,
        historyCount = historyCount,
        facebookFriendsTotalCount = facebookFriendsTotalCount,
        badgeTrust = null,
        badgeTrustId = badgeTrustId,
        bankAccount = null,
        bankAccountId = bankAccountId,
        charter = null,
        charterId = charterId,
        communityAction = null,
        communityActionId = communityActionId,
        companyId = companyId,
        company = null,
        controlPanel = null,
        controlPanelId = controlPanelId,
        creditCard = null,
        creditCardId = creditCardId,
        employee = null,
        employeeId = employeeId,
        kyc = null,
        kycId = kycId,
        roleId = roleId,
        role = null,
        subscription = null,
        subscriptionId = subscriptionId,
        userAffinity = null,
        userAffinityId = userAffinityId,
        accesses = null,
        accessesId = accessesId,
        addresses = null,
        addressesId = addressesId,
        cards = null,
        cardsId = cardsId,
        babysitterChannels = null,
        babysitterChannelsId = babysitterChannelsId,
        children = null,
        childrenId = childrenId,
        discounts = null,
        discountsId = discountsId,
        picturesId = picturesId,
        pictures = null,
        reviewsId = reviewsId,
        reviews = null,
        sybebexFeedId = sybebexFeedId,
        sybebexFeed = null,
        userFeedId = userFeedId,
        userFeed = null)

/**
 * Only scalar fields and ids are written. Nested objects such as role, creditCard or reviews are
 * dropped, so a later read returns them as null. Named arguments keep this call correct when
 * UserDB columns are reordered. The two directions must stay symmetric, or a round trip alters
 * user data.
 */
fun User.toEntity() = UserDB(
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
        isEmailAccepted = isEmailAccepted,
        isSubscribed = isSubscribed,
        isCguAccepted = isCguAccepted,
        hasBasicData = hasBasicData,
        isTelephoneVerified = isTelephoneVerified,
        badgeTrustId = badgeTrustId,
        bankAccountId = bankAccountId,
        charterId = charterId,
        communityActionId = communityActionId,
        companyId = companyId,
        controlPanelId = controlPanelId,
        creditCardId = creditCardId,
        employeeId = employeeId,
        kycId = kycId,
        roleId = roleId,
        subscriptionId = subscriptionId,
        userAffinityId = userAffinityId,
        accessesId = accessesId,
        addressesId = addressesId,
        cardsId = cardsId,
        babysitterChannelsId = babysitterChannelsId,
        childrenId = childrenId,
        discountsId = discountsId,
        picturesId = picturesId,
        reviewsId = reviewsId,
        sybebexFeedId = sybebexFeedId,
        userFeedId = userFeedId)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newUserDBAdapter() = userDBAdapter()
