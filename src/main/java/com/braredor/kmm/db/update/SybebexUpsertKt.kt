/*
 * Saves a sybebex together with the related records its expands ask for, then writes the sybebex
 * row itself. upsertSybebex works through the expand list and hands each supported kind to the
 * saver for the matching sybebex field or list; unsupported kinds go to
 * ExpandGuard.checkSupported. Only after all related writes does it look up the stored row by id
 * and either insert the sybebex or update a merged copy. In the merged copy, twelve fields come
 * from the incoming object only when their paired expand is present. SybebexUpdater is an untyped
 * entry point that casts its arguments and then calls upsertSybebex.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.*
import history.*
import app.model.*
import com.braredor.kmm.db.query.ExpandGuard
import com.braredor.kmm.db.update.IntParentUpserter.upsertReview
import app.history.count.*

/**
 * Writes the related records for each requested expand, then inserts or merges the sybebex row
 * itself. A null sybebex returns before anything is written.
 */
fun DaoProvider.upsertSybebex(sybebex: Sybebex?, expands: SybebexExpand) {
    sybebex ?: return
    // The same DAO handle serves both the lookup by id and the later insert or update.
    val sybebexDao = daoSybeBex
    val sybebexId = sybebex.id
    // A null expand list becomes empty, so no related records are written. On update, every any
    // check below is then false, and all twelve merged fields keep their stored values. If an
    // expand appears twice, its related save runs twice.
    expands.expands.orEmpty().forEach { expand ->
        when (expand) {
            is AffinitySybebexExpand -> {
                save(sybebex.sybebexAffinityForControlPanel,
                    expand
                )
            }
            is ApplicationIntentExpand -> {
                // The intent kind picks which sybebex field is written: the booked intent, the
                // joined intent, or the intent feed. The feed goes through its own helper,
                // upsertApplicationIntentFeed.
                when (expand.nameValue) {
                    ApplicationIntentExpand.ApplicationIntentKind.BookedSybebexApplicationIntent -> {
                        upsert(sybebex.bookedApplicationIntent,
                            expand
                        )
                    }
                    ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent -> {
                        upsert(sybebex.joinedApplicationIntent,
                            expand
                        )
                    }
                    ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntents -> {
                        upsertApplicationIntentFeed(sybebex.applicationIntentFeed,
                            expand
                        )
                    }
                    // These intent kinds are not written from a sybebex, so they go to
                    // ExpandGuard.checkSupported instead of matching no branch.
                    ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntent, ApplicationIntentExpand.ApplicationIntentKind.OtherApplicationIntents, ApplicationIntentExpand.ApplicationIntentKind.RelationInCommonApplicationIntents, ApplicationIntentExpand.ApplicationIntentKind.SoldeNorApplicationIntents -> {
                        ExpandGuard.checkSupported(expand)
                    }
                }
            }
            is SybebexActionExpand -> {
                upsertSybebexAction(sybebex.sybebexAction,
                    expand
                )
            }
            is UserExpand -> {
                // The relation type picks the target. Babysitter and Parent each hold a single
                // user. LastBabysitterViewers is a list that goes through StringListEditor.
                when (expand.nameValue) {
                    UserExpand.RelationType.Babysitter -> {
                        upsertUserWithExpands(sybebex.babysitter, expand)
                    }
                    UserExpand.RelationType.Parent -> {
                        upsertUserWithExpands(sybebex.parent, expand)
                    }
                    UserExpand.RelationType.LastBabysitterViewers -> {
                        // upsertAll gets this provider and the list, then runs the lambda on each
                        // element. The as User? cast throws if an element is not a User.
                        StringListEditor.upsertAll(
                            this,
                            sybebex.lastBabysitterViewers
                        ) {
                            // Every viewer receives the same UserExpand, so any nested expands it
                            // carries apply to each viewer in turn.
                            upsertUserWithExpands(it as User?, expand)
                        }
                    }
                    // These relation kinds are not written from a sybebex, so they go to
                    // ExpandGuard.checkSupported instead of matching no branch.
                    UserExpand.RelationType.AddressBookFriends, UserExpand.RelationType.BabysitterForApplication, UserExpand.RelationType.CommonFriends, UserExpand.RelationType.EnterpriseFriends, UserExpand.RelationType.FacebookFriends, UserExpand.RelationType.FavoriteBabysitters, UserExpand.RelationType.FavoriteParents, UserExpand.RelationType.Friends, UserExpand.RelationType.Godchildren, UserExpand.RelationType.Godparents, UserExpand.RelationType.PendingGodchildren, UserExpand.RelationType.PendingGodparents, UserExpand.RelationType.SuggestedGodchildren, UserExpand.RelationType.User -> {
                        ExpandGuard.checkSupported(expand)
                    }
                }
            }
            is ChannelExpand -> {
                StringListEditor.upsertAll(this, sybebex.channels) {
                    upsertChannel(it as Channel?, expand)
                }
            }
            is ChildExpand -> {
                StringListEditor.upsertAll(this, sybebex.children) {
                    upsertUserFeedList(it as Child?, expand)
                }
            }
            is FavoriteBabysitterExpand -> {
                StringListEditor.upsertAll(this, sybebex.favoriteBabysitters) {
                    save(it as FavoriteBabysitter?, expand)
                }
            }
            is ReviewExpand -> {
                StringListEditor.upsertAll(this, sybebex.reviews) {
                    upsertReview(it as Review?, expand)
                }
            }
            is PaymentIntentExpand -> {
                // The sybebex's lastPaymentIntent is written through upsertSybebexDayDetails. The
                // PaymentIntentExpand is also what lets lastPaymentIntentId take the incoming
                // value in the merge below.
                upsertSybebexDayDetails(sybebex.lastPaymentIntent,
                    expand
                )
            }
            is AddressExpand -> {
                // Only startAddress is saved for an AddressExpand. No address id appears among the
                // merged fields below.
                save(sybebex.startAddress, expand)
            }
            is WeekDayExpand -> {
                StringListEditor.upsertAll(this, sybebex.weekDays) {
                    upsertUserFeedSummary(it as WeekDay?, expand)
                }
            }
            is AbuseExpand, is AccessExpand, is AffinityApplicationExpand, is AffinityUserExpand, is ApplicationExpand, is SybebexExpand, is SybebexViewExpand, is BadgeExpand, is BadgeItemExpand, is BadgeTrustExpand, is BankAccountExpand, is CardExpand, is ChargeExpand, is CharterExpand, is CommunityActionExpand, is CompanyExpand, is ControlPanelExpand, is CreditCardExpand, is DevicesExpand, is DiscountExpand, is EmployeeExpand, is FrontSourceExpand, is KycExpand, is MessageChatExpand, is MessagePendingExpand, is PayDayExpand, is PayWeekExpand, is PictureExpand, is PlaceExpand, is PlanExpand, is Attribute, is RoleExpand, is SubscriptionExpand, is UserAroundExpand -> {
                // This list includes SybebexExpand itself. A nested sybebex expand is therefore
                // passed to the guard and not written recursively.
                ExpandGuard.checkSupported(expand)
            }
        }
    }

    // The lookup runs after the related writes. Its result decides between a plain insert and a
    // merge.
    val previousValue = sybebexDao.findById(sybebexId)
    if (null == previousValue) {
        // An insert writes every field exactly as given. Fields whose expand was absent are stored
        // from the incoming object too, since there is no stored row to merge with.
        sybebexDao.insert(sybebex)
    } else {
        // Fields whose expand was not requested keep the stored value
        sybebexDao.update(
            sybebex.copy(
                isBookedInFavorite = when {
                    // Each merged field is tied to one specific expand type, so the pairs below
                    // are not interchangeable. For example, isBookedInFavorite is refreshed only
                    // when a PropertyHistoryCountPrevious expand is present.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountPrevious } -> sybebex
                    else -> previousValue
                }.isBookedInFavorite,
                isBookedInSoldeNor = when {
                    // isBookedInSoldeNor follows PropertyHistoryCountNext.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountNext } -> sybebex
                    else -> previousValue
                }.isBookedInSoldeNor,
                isMeInSoldeNor = when {
                    // isMeInSoldeNor follows PropertyHistoryCountSelect.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountSelect } -> sybebex
                    else -> previousValue
                }.isMeInSoldeNor,
                isHidden = when {
                    expands.expands.orEmpty().any { it is PropertyHistoryCountHide } -> sybebex
                    else -> previousValue
                }.isHidden,
                isHistoryFailed = when {
                    // isHistoryFailed is paired with PropertyHistoryCountSort, not with a
                    // failure-named expand.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountSort } -> sybebex
                    else -> previousValue
                }.isHistoryFailed,
                isHistorySuccess = when {
                    // isHistorySuccess is paired with PropertyHistoryCountFilter.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountFilter } -> sybebex
                    else -> previousValue
                }.isHistorySuccess,
                sybebexActionId = when {
                    // The stored action id changes only when a SybebexActionExpand is present,
                    // which is also when the related action was upserted above.
                    expands.expands.orEmpty().any { it is SybebexActionExpand } -> sybebex
                    else -> previousValue
                }.sybebexActionId,
                sybebexAffinityForControlPanelId = when {
                    // This mirrors the AffinitySybebexExpand branch above. The affinity id changes
                    // only when that related record was saved in the same call.
                    expands.expands.orEmpty().any { it is AffinitySybebexExpand } -> sybebex
                    else -> previousValue
                }.sybebexAffinityForControlPanelId,
                joinedApplicationIntentId = when {
                    // Only the JoinedSybebexApplicationIntent kind refreshes this id. An
                    // ApplicationIntentExpand of any other kind, such as
                    // BookedSybebexApplicationIntent, leaves the stored
                    // joinedApplicationIntentId unchanged.
                    expands.expands.orEmpty().any {
                        // The kind check is needed because booked and feed intents share the
                        // ApplicationIntentExpand type.
                        it is ApplicationIntentExpand && it.nameValue == ApplicationIntentExpand.ApplicationIntentKind.JoinedSybebexApplicationIntent
                    } -> sybebex
                    else -> previousValue
                }.joinedApplicationIntentId,
                lastPaymentIntentId = when {
                    // The same expand type both writes the last payment intent above and lets its
                    // id replace the stored one.
                    expands.expands.orEmpty().any { it is PaymentIntentExpand } -> sybebex
                    else -> previousValue
                }.lastPaymentIntentId,
                nbActiveApplicationIntents = when {
                    // The active intent count follows PropertyHistoryCountSave. An
                    // ApplicationIntentExpand of kind ApplicationIntents refreshes the feed above
                    // but does not change this count.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountSave } -> sybebex
                    else -> previousValue
                }.nbActiveApplicationIntents,
                numberOfDaysToPay = when {
                    // numberOfDaysToPay follows PropertyHistoryCountOpen.
                    expands.expands.orEmpty().any { it is PropertyHistoryCountOpen } -> sybebex
                    else -> previousValue
                }.numberOfDaysToPay,
            )
        )
    }
}

/** The facade form the sybebex savers call: `SybebexUpdater.update(daoProvider, sybebex, expand)`. */
object SybebexUpdater {
    /**
     * Both casts run before upsertSybebex is called. A null sybebex passes its nullable cast and
     * then returns early. A null or non-SybebexExpand expand fails its non-null cast and throws,
     * even when sybebex is null.
     */
    fun update(daoProvider: DaoProvider, sybebex: Any?, expand: Expand?) =
        daoProvider.upsertSybebex(sybebex as Sybebex?, expand as SybebexExpand)
}
