package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.Expand
import app.expand.PaymentIntentExpand
import app.expand.SybebexExpand
import app.expand.UserExpand
import app.model.PaymentIntent
import app.model.Sybebex
import app.model.User

/*
 * The form the repository savers call the DAO writes in: the provider first, then the fetched item
 * as the saver holds it, then the request's expand. Each writes through the receiver form beside it.
 */

fun upsertUserWithExpands(daoProvider: DaoProvider, user: Any?, expand: Expand?) =
    daoProvider.upsertUserWithExpands(user as User?, expand as UserExpand)

@JvmName("upsertSybebexOf")
fun upsertSybebex(daoProvider: DaoProvider, sybebex: Any?, expand: Expand?) =
    daoProvider.upsertSybebex(sybebex as Sybebex?, expand as SybebexExpand)

fun upsertSybebexDayDetails(daoProvider: DaoProvider, paymentIntent: Any?, expand: Expand?) =
    daoProvider.upsertSybebexDayDetails(paymentIntent as PaymentIntent?, expand as PaymentIntentExpand)

/** Receiver form the savers call with a list entry and the request's expand as they hold them. */
@JvmName("upsertSybebexEntry")
fun DaoProvider.upsertSybebex(sybebex: Any?, expands: Expand): Unit =
    upsertSybebex(sybebex as Sybebex?, expands as SybebexExpand)

/** Receiver form the list savers call with an entry and the request's expand as they hold them. */
@JvmName("upsertUserEntryWithExpands")
fun DaoProvider.upsertUserWithExpands(user: Any?, expands: Expand): Unit =
    upsertUserWithExpands(user as User?, expands as UserExpand)

/** Plain-call form of DaoProvider.mergeEntries; sort is the request's page window. */
fun mergeEntries(
    daoProvider: DaoProvider,
    source: app.model.InfoList?,
    sort: pagination.Pagination?,
    writeEntry: (common.Identifiable) -> Unit,
) = daoProvider.mergeEntries(source, sort, writeEntry)

/** DaoProvider.mergeEntries with an updater that takes the entries as users. */
@JvmName("mergeUserEntries")
fun DaoProvider.mergeEntries(
    infoList: app.model.InfoList?,
    pagination: pagination.Pagination?,
    updater: (User) -> Unit,
) = mergeEntries(infoList, pagination) { entry: common.Identifiable -> updater(entry as User) }
fun upsertUserFeedList(daoProvider: DaoProvider, child: Any?, expand: Expand?) =
    daoProvider.upsertUserFeedList(child as app.model.Child?, expand as app.expand.ChildExpand)
