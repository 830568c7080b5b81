package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.User
import com.braredor.kmm.db.UserDB

/**
 * Every nested object is null after a read; only the id columns are copied. Row names mix
 * camelCase and snake_case, so each field is paired by name. A wrong pairing still compiles when
 * the types agree, so check new fields against both sides.
 */
fun UserDB.toDomain() = User(
        id = id,
        country = countryCode,
        desc = desc,
        email = email,
        facebook_id = facebook_id,
        first_name = firstName,
        last_name = lastName,
        locale = locale,
        picture = defaultPictureUrl,
        education = education,
        phone = phone,
        birthday = birthday,
        created_at = created_at,
        is_banned = is_banned,
        is_email_accepted = is_email_accepted,
        is_subscribed = is_subscribed,
        is_cgu_accepted = is_cgu_accepted,
        is_deletion_at_next_period = is_deletion_at_next_period,
        is_phone_verified = is_phone_verified,
        currentAddressId = currentAddressId,
        currentPictureId = currentPictureId,
        averageScoreReview = averageScoreReview,
        historyCount = history_count,
        facebook_friends_count = facebook_friends_count,
        badge_trust = null,
        badgeTrustId = badgeTrustId,
        bank_account = null,
        bankAccountId = bankAccountId,
        charter = null,
        charterId = charterId,
        community_action = null,
        community_actionId = communityActionId,
        companyId = companyId,
        company = null,
        control_panel = null,
        control_panel_id = controlPanelId,
        card = null,
        creditCardId = creditCardId,
        employee = null,
        employee_id = employeeId,
        kyc = null,
        kyc_id = kycId,
        roleId = roleId,
        role = null,
        subscription_data = null,
        subscription_id = subscriptionId,
        user_affinity = null,
        user_affinity_id = userAffinityId,
        accesses = null,
        accessesId = accessesId,
        adresses = null,
        addressesId = addressesId,
        cards = null,
        cardsId = cardsId,
        babysitter_channels = null,
        babysitter_channelsId = babysitterChannelsId,
        childrens = null,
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
 * Only scalar fields and ids are written. Nested objects such as role, card or reviews are
 * dropped, so a later read returns them as null. Named arguments keep this call correct when
 * UserDB columns are reordered. The two directions must stay symmetric, or a round trip alters
 * user data.
 */
fun User.toEntity() = UserDB(
        id = id,
        countryCode = country,
        desc = desc,
        email = email,
        facebook_id = facebook_id,
        firstName = first_name,
        lastName = last_name,
        locale = locale,
        defaultPictureUrl = picture,
        education = education,
        phone = phone,
        birthday = birthday,
        created_at = created_at,
        currentAddressId = currentAddressId,
        currentPictureId = currentPictureId,
        facebook_friends_count = facebook_friends_count,
        history_count = historyCount,
        averageScoreReview = averageScoreReview,
        is_banned = is_banned,
        is_email_accepted = is_email_accepted,
        is_subscribed = is_subscribed,
        is_cgu_accepted = is_cgu_accepted,
        is_deletion_at_next_period = is_deletion_at_next_period,
        is_phone_verified = is_phone_verified,
        badgeTrustId = badgeTrustId,
        bankAccountId = bankAccountId,
        charterId = charterId,
        communityActionId = community_actionId,
        companyId = companyId,
        controlPanelId = control_panel_id,
        creditCardId = creditCardId,
        employeeId = employee_id,
        kycId = kyc_id,
        roleId = roleId,
        subscriptionId = subscription_id,
        userAffinityId = user_affinity_id,
        accessesId = accessesId,
        addressesId = addressesId,
        cardsId = cardsId,
        babysitterChannelsId = babysitter_channelsId,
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
