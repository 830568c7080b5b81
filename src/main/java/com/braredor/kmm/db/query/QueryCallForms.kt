package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.BankAccountExpand
import app.expand.ChannelExpand
import app.expand.ChildExpand
import app.expand.Expand
import app.expand.PaymentIntentExpand
import app.expand.PayWeekExpand
import app.expand.PictureExpand
import app.expand.PlaceExpand
import app.expand.PlanExpand
import app.expand.SybebexExpand
import app.expand.UserExpand

/*
 * The form the repository getters call the DAO reads in: the provider first, then the id, then the
 * request's expand as it holds it (front or source of its FrontSourceExpand). Each reads through the
 * receiver form beside it.
 */

fun querySybebex(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.querySybebex(id?.toInt(), expand as SybebexExpand)

fun loadByIdExpanded(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.loadByIdExpanded(id?.toInt(), expand as PictureExpand)

fun queryChannel(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.queryChannel(id?.toInt(), expand as ChannelExpand)

fun queryBabysitterDetails(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.queryBabysitterDetails(id?.toInt(), expand as PaymentIntentExpand)

fun queryPayWeek(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.queryPayWeek(id?.toLong(), expand as PayWeekExpand)

fun queryUserNested(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.queryUserNested(id?.toInt(), expand as ChildExpand)

fun queryUser(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.queryUser(id?.toInt(), expand as UserExpand)

fun loadByName(daoProvider: DaoProvider, id: String?, expand: Expand?) =
    daoProvider.loadByName(id, expand as PlaceExpand)

fun loadByIdWithList(daoProvider: DaoProvider, dbId: Number?, expand: Expand?) =
    daoProvider.loadByIdWithList(dbId?.toInt(), expand as PlanExpand)

fun findByNumberWithExpands(daoProvider: DaoProvider, id: Number?, expand: Expand?) =
    daoProvider.findByNumberWithExpands(id?.toInt(), expand as BankAccountExpand)

fun findCardWithExpands(daoProvider: DaoProvider, cardId: Number?, expands: Expand?) =
    daoProvider.queryCard(cardId?.toInt(), expands as app.expand.CardExpand)

fun findByIdWithExpands(daoProvider: DaoProvider, dbId: Number?, expand: Expand?) =
    daoProvider.queryReview(dbId?.toInt(), expand as app.expand.ReviewExpand)

/** The discount getters' read: the discount stored under [id], expanded by the request's front. */
fun DaoProvider.findWithExpands(id: Any?, expand: Expand?) =
    findExpanded(id?.toString(), expand as app.expand.DiscountExpand)

/** Receiver form with the request's expand as it holds it (the front of its FrontSourceExpand). */
fun DaoProvider.querySybebex(id: Int?, expands: Expand): model.Babysitting? = querySybebex(id, expands as SybebexExpand)

/** Receiver form with the request's expand as it holds it (the front of its FrontSourceExpand). */
fun DaoProvider.queryUser(userId: Int?, expands: Expand): app.model.User? = queryUser(userId, expands as UserExpand)

/** Receiver form with the request's expand as it holds it (the front of its FrontSourceExpand). */
fun DaoProvider.findByNumberWithExpands(id: Int?, expands: Expand): app.model.BankAccount? =
    findByNumberWithExpands(id, expands as BankAccountExpand)

/** Receiver form the page lookups call with the stored id read as a Long. */
fun DaoProvider.queryUser(userId: Long?, expands: Expand): app.model.User? = queryUser(userId?.toInt(), expands as UserExpand)

/** Plain-call form of DaoProvider.pageOf under the names the favorite list getters pass. */
fun <T : entity.Identifiable> pageOf(
    daoProvider: DaoProvider,
    scopeId: String?,
    limit: Int?,
    sortOrder: pagination.Pagination?,
    rowMapper: (String?) -> T?,
): app.model.InfoList? = daoProvider.pageOf(scopeId, limit, sortOrder, rowMapper)

/** The charter read under the name its getter calls (its file is UserFeedQueryKt): provider, id, expand. */
fun queryUserFeed(daoProvider: DaoProvider, charterId: Number?, expand: app.expand.CharterExpand): app.model.Charter? =
    daoProvider.queryCharter(charterId?.toInt(), expand)

/** The employee read in the getters' plain-call form: provider, id, expand. */
fun findExpanded(daoProvider: DaoProvider, id: Number?, expand: app.expand.EmployeeExpand) =
    daoProvider.findExpanded(id?.toInt(), expand)
