/*
 * Writes one Application2 row through applicationDao, keyed by applicationId, after saving the
 * related entities its expands ask for: the affinity, the sybebex, users chosen by relation type,
 * and each week day entry. Those saves run inside the expand loop, so they come before the
 * application's own write. On update only applicationAffinityId and isApplicantInSoldeNor are
 * merged with the stored row, each taken from the new value only when its marker entry is in the
 * expand list; every other field comes from the new value. TreeUpserter is the untyped entry point
 * and needs a non-null ApplicationExpand.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import history.*
import entity.*
import com.braredor.kmm.db.query.ExpandGuard
import app.model.*
import app.history.count.PropertyHistoryCountShow

fun DaoProvider.upsert(application: Application2?, expands: ApplicationExpand) {
    if (application == null) {
        return
    }
    val dao = applicationDao
    // The key is applicationId, not an id field, and it is what findById is given below.
    val applicationId: Int = application.applicationId
    expands.expands.orEmpty().forEach { expand ->
        when (expand) {
            is AffinityApplicationExpand -> {
                // The affinity is saved through save with the same AffinityApplicationExpand, and
                // the presence of that expand also makes the applicationAffinityId merge below
                // take the new value.
                save(application.applicationAffinity, expand)
            }

            is SybebexExpand -> upsertSybebex(application.sybebex, expand)

            is UserExpand -> {
                // Only the Babysitter relation passes a user taken from this application. Every
                // other relation type passes null along with the expand, so none of them hands
                // this application's users to upsertUserWithExpands.
                when (expand.nameValue) {
                    UserExpand.RelationType.Babysitter -> upsertUserWithExpands(application.babysitter, expand)
                    UserExpand.RelationType.AddressBookFriends,
                    UserExpand.RelationType.BabysitterForApplication,
                    UserExpand.RelationType.CommonFriends,
                    UserExpand.RelationType.EnterpriseFriends,
                    UserExpand.RelationType.FacebookFriends,
                    UserExpand.RelationType.FavoriteBabysitters,
                    UserExpand.RelationType.FavoriteParents,
                    UserExpand.RelationType.Friends,
                    UserExpand.RelationType.Godchildren,
                    UserExpand.RelationType.Godparents,
                    UserExpand.RelationType.LastBabysitterViewers,
                    UserExpand.RelationType.Parent,
                    UserExpand.RelationType.PendingGodchildren,
                    UserExpand.RelationType.PendingGodparents,
                    UserExpand.RelationType.SuggestedGodchildren,
                    UserExpand.RelationType.User -> upsertUserWithExpands(null, expand)
                }

            }

            is WeekDayExpand -> mergeEntries(application.weekDays) {
                    // Each entry handed back by mergeEntries is cast to WeekDay? and saved with
                    // the week day expand; a non-null entry of another type would throw
                    // ClassCastException.
                    entity ->
                upsertUserFeedSummary(entity as WeekDay?, expand)
            }


            is AbuseExpand,
            is AccessExpand,
            is AddressExpand,
            is AffinitySybebexExpand,
            is AffinityUserExpand,
            is ApplicationExpand,
            is ApplicationIntentExpand,
            is SybebexActionExpand,
            is SybebexViewExpand,
            is BadgeExpand,
            is BadgeItemExpand,
            is BadgeTrustExpand,
            is BankAccountExpand,
            is CardExpand,
            is ChannelExpand,
            is ChargeExpand,
            is CharterExpand,
            is ChildExpand,
            is CommunityActionExpand,
            is CompanyExpand,
            is ControlPanelExpand,
            is CreditCardExpand,
            is DevicesExpand,
            is DiscountExpand,
            is EmployeeExpand,
            is FavoriteBabysitterExpand,
            is FrontSourceExpand,
            is KycExpand,
            is MessageChatExpand,
            is MessagePendingExpand,
            is PayDayExpand,
            is PayWeekExpand,
            is PaymentIntentExpand,
            is PictureExpand,
            is PlaceExpand,
            is PlanExpand,
            is app.expand.Attribute,
            is ReviewExpand,
            is RoleExpand,
            is SubscriptionExpand,
            is UserAroundExpand -> ExpandGuard.checkSupported(expand)
        }
    }
    val existingOrNull: Application2? = dao.findById(applicationId)
    // A stored row matters only for the two merged fields below; when no row is found, the new
    // value is inserted unchanged.
    if (existingOrNull != null) {
        // Fields whose expand was requested come from the new value, the others stay as stored
        val applicationAffinityId: String? = when {
            // applicationAffinityId is taken from the new value only when AffinityApplicationExpand
            // was requested. Otherwise the stored text is kept, so a response without it does not
            // wipe it.
            expands.expands.orEmpty().any { it is AffinityApplicationExpand } -> application
            else -> existingOrNull
        }.applicationAffinityId
        val applicantInSoldeNor = when {
            // applicantInSoldeNor follows the PropertyHistoryCountShow entry in the expands. If
            // stored is true, new is false and that entry is absent, the row keeps true.
            expands.expands.orEmpty().any { it is PropertyHistoryCountShow } -> application
            else -> existingOrNull
        }.isApplicantInSoldeNor
        // Only these two fields are overridden in the copy. Every other column takes the new
        // value, including any the new application leaves null.
        dao.update(application.copy(isApplicantInSoldeNor=applicantInSoldeNor,applicationAffinityId=applicationAffinityId))
    } else {
        dao.insert(application)
    }
}

/** The facade form the repository savers call: `TreeUpserter.upsert(daoProvider, item, expand)`. */
object TreeUpserter {
    /**
     * A null application passes through to the early return, but expand must be a non-null
     * ApplicationExpand, because the cast is to a non-null type.
     */
    fun upsert(daoProvider: app.dao.DaoProvider, application: Any?, expand: app.expand.Expand?) =
        daoProvider.upsert(application as app.model.Application2?, expand as app.expand.ApplicationExpand)
}
