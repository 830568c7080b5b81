/*
 * Loads one user row and returns a copy with the related records its expand asks for. The two
 * feeds are built first from sub-expands of the matching type. A single pass over the expands then
 * fills every other relation, dispatching on the expand's type to a loader for single records or
 * to pageOf for lists. Nested calls such as queryCharter, queryUserNested and queryUserFeed carry
 * the sub-expand along, so the expand tree sets how deep loading goes.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.*
import app.history.count.PropertyHistoryCount
import app.model.*

/**
 * Loads the [User] with [userId] and resolves the relations requested by [expands].
 *
 * The sybebex feed and the user feed are resolved from the Sybebex and
 * User sub-expands; every other supported expand fills its own relation.
 */
fun DaoProvider.queryUser(userId: Int?, expands: UserExpand): User? {
    if (userId == null) return null
    val user = userDao().findById(userId) ?: return null

    // Both feeds are resolved from the matching sub-expands, before the per-relation loop.
    val sybebexFeed = querySybebexFeed(
        user.sybebexFeedId,
        expands.expands.filterIsInstance<SybebexExpand>(),
    )
    // Example: given a RoleExpand and a UserExpand whose nameValue is Friends, only the second
    // reaches queryUserFeed, which fills friends from user.userFeedId. With no UserExpand it
    // receives an empty list and returns null.
    val userFeed = queryUserFeed(
        feedId = user.userFeedId,
        expands = expands.expands.filterIsInstance<UserExpand>(),
    )

    // Relations start null. One not named by any expand stays null in the returned copy, and a
    // repeated expand type keeps the last result.
    var subscription: Subscription? = null
    var role: Role? = null
    var creditCard: CreditCard? = null
    var charter: Charter? = null
    var badgeTrust: BadgeTrust? = null
    var kyc: Kyc? = null
    var children: InfoList? = null
    var accesses: InfoList? = null
    var reviews: InfoList? = null
    var addresses: InfoList? = null
    var bankAccount: BankAccount? = null
    var company: Company? = null
    var employee: Employee? = null
    var communityAction: CommunityAction? = null
    var controlPanel: ControlPanel? = null
    var userAffinity: AffinityUser? = null
    var pictures: InfoList? = null

    // Nulls in the expand list are dropped here. The feed filters above need no such step because
    // filterIsInstance skips nulls on its own.
    expands.expands.filterNotNull().forEach { expand ->
        when (expand) {
            is ChildExpand -> {
                // Ids in the page are strings, and a null or non-numeric id becomes a null child
                // id, for which queryUserNested returns null. The ChildExpand is passed along so
                // queryUserNested can check its sub-expands.
                children = pageOf(user.childrenId, expand.limit) { id ->
                    queryUserNested(childId = id?.toIntOrNull(), expands = expand)
                }
            }

            is SubscriptionExpand -> {
                subscription = queryCall(user.subscriptionId, expand)
            }

            is RoleExpand -> {
                role = findByDateWithExpands(user.roleId, expand)
            }

            is CreditCardExpand -> {
                creditCard = loadExpanded(user.creditCardId, expand)
            }

            is CharterExpand -> {
                // The charter's own UserExpand sub-expands load its owner through queryUser again,
                // one expand level deeper.
                charter = queryCharter(charterId = user.charterId, expands = expand)
            }

            is BadgeTrustExpand -> {
                badgeTrust = findByKeyWithExpands(user.badgeTrustId, expand)
            }

            is KycExpand -> {
                kyc = queryKyc(user.kycId, expand)
            }

            is BankAccountExpand -> {
                bankAccount = findByNumberWithExpands(user.bankAccountId, expand)
            }

            is CompanyExpand -> {
                company = loadExpanded(user.companyId, expand)
            }

            is EmployeeExpand -> {
                employee = findExpanded(user.employeeId, expand)
            }

            is CommunityActionExpand -> {
                communityAction = loadExpanded(user.communityActionId, expand)
            }

            is ControlPanelExpand -> {
                controlPanel = loadExpanded(user.controlPanelId, expand)
            }

            is AffinityUserExpand -> {
                userAffinity = queryAffinityUser(user.userAffinityId, expand)
            }

            is ReviewExpand -> {
                // Each review id is parsed the same way as the child ids, and the ReviewExpand
                // goes down as the expand for every review.
                reviews = pageOf(user.reviewsId, expand.limit) { id ->
                    queryReview(id?.toIntOrNull(), expand)
                }
            }

            is AccessExpand -> {
                accesses = pageOf(user.accessesId, expand.limit) { id ->
                    findExpanded(id?.toIntOrNull(), expand)
                }
            }

            is AddressExpand -> {
                addresses = pageOf(user.addressesId, expand.limit) { id ->
                    findExpanded(id?.toIntOrNull(), expand)
                }
            }

            is PictureExpand -> {
                pictures = pageOf(user.picturesId, expand.limit) { id ->
                    loadByIdExpanded(id?.toIntOrNull(), expand)
                }
            }

            // Already resolved above into the sybebex feed and the user feed; the history counts are
            // columns of the user row itself.
            is SybebexExpand, is UserExpand, is PropertyHistoryCount -> Unit

            // Expands that do not apply to a user.
            else -> ExpandGuard.checkSupported(expand)
        }
    }

    // Both feeds are always written from the values computed first, even when no sub-expand of
    // their type was present.
    return user.copy(
        subscription = subscription,
        role = role,
        creditCard = creditCard,
        charter = charter,
        badgeTrust = badgeTrust,
        kyc = kyc,
        children = children,
        accesses = accesses,
        reviews = reviews,
        addresses = addresses,
        bankAccount = bankAccount,
        employee = employee,
        company = company,
        communityAction = communityAction,
        controlPanel = controlPanel,
        userAffinity = userAffinity,
        pictures = pictures,
        sybebexFeed = sybebexFeed,
        userFeed = userFeed,
    )
}
