package com.braredor.kmm.feature.history.apply.list.sybebex

import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.history.apply.HistoryApplyItemFactory
import app.history.apply2.ApplyListItemFactory
import app.history.apply3.ApplyListMapper
import app.model.Application
import app.model.Application2
import app.model.Role
import app.model.User
import app.repository2.ApplicationRepository
import app.sybebex.section.SectionItemFactory
import apply.history.ui.ApplyHistoryItemFactory
import apply.list.sections.ApplySectionMapper
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import empty.state.EmptyStateBuilder
import entity.Identifiable
import history.apply.ApplyListFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import wording.WelreZoMapper

// The sources and call forms ApplyListViewModel reads: user streams, the repository's result
// channels split by what they report, the section proxies and the row and content factories.

fun UserRoleManager.currentRoleFlow(): Flow<Role?> = roleStateFlow

fun UserClient.currentUserFlow(): Flow<User?> = dataFlow

fun UserBasicManager.currentUserIdFlow(): Flow<Int?> = accountFlow

/** Withdraw and info update results (both land on putChannel). */
fun ApplicationRepository.applicationUpdateFlow(): Flow<DataResource> = putChannel

/** Applications just posted: a successful post is a new active application. */
fun ApplicationRepository.activeApplicationFlow(): Flow<DataResource> =
    postChannel.filter { it.status == DataResource.Status.SUCCESS }

/** Each sections page result, under the section its request asked for. */
fun ApplicationRepository.sectionsFlow(): Flow<ApplySections> = sectionChannel.map(::ApplySections)

/** A successful withdrawal: the application leaves the active and need-to-confirm lists. */
val DataResource.isWithdrawn: Boolean
    get() = status == DataResource.Status.SUCCESS && request is ApplicationRepositoryConfig.PutWithdrawParams

/** A successful info update, which makes the application active again. */
val DataResource.isActive: Boolean
    get() = status == DataResource.Status.SUCCESS && request is ApplicationRepositoryConfig.PutInfoParams

/** One result of the sections channel: the section it answers gives it, the others give null. */
class ApplySections(private val resource: DataResource) {
    val active: DataResource? get() = of("active")
    val inactive: DataResource? get() = of("inactive")
    val withdrawn: DataResource? get() = of("withdrawn")
    val needToConfirm: DataResource? get() = of("need_to_confirm")

    private fun of(section: String): DataResource? =
        resource.takeIf { (it.request as? ApplicationRepositoryConfig.GetParams)?.section == section }
}

/**
 * Where a new application goes in a section: before the first one it sorts ahead of
 * (Application.itemComparator, by start time of the sybebex), else at the end.
 */
fun Application.Companion.headerFactory(): (Identifiable, Identifiable) -> Boolean = { current, new ->
    current is Application && new is Application && itemComparator()(current, new)
}

/**
 * The section proxy in the form the apply list builds it: added, updated and removed applications
 * come as the repository's data (an application, or a store holding one).
 */
fun ItemStateProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    itemsFlow: Flow<List<Pair<*, DataStore2<DataList>>>>,
    increaseItemFlow: Flow<Any?>,
    updateItemFlow: Flow<Any?>,
    decreaseItemFlow: Flow<Any?>,
    scope: CoroutineScope,
    predicate: (Identifiable, Identifiable) -> Boolean,
    tag: String,
): ItemStateProxy = ItemStateProxy(
    targetExpand,
    itemsFlow,
    increaseItemFlow.identifiables(),
    updateItemFlow.identifiables(),
    decreaseItemFlow.identifiables(),
    scope,
    predicate,
    tag,
)

private fun Flow<Any?>.identifiables(): Flow<Identifiable> =
    mapNotNull { (it as? DataStore2<*>)?.data as? Identifiable ?: it as? Identifiable }

/** The merged state of the section. */
fun ItemStateProxy.build(): Flow<DataStore2<DataList>> = stateFlow()

val DataStore2<*>.isLoading: Boolean get() = status == DataStatus.LoadingStatus

val DataStore2<*>.isError: Boolean get() = status == DataStatus.ErrorStatus

/** Loaded, with rows of the section still to fetch. */
val DataStore2<*>.hasMore: Boolean get() = (data as? DataList)?.let { !DataList.isLastPage(it) } ?: false

/** Loaded, without a row. */
val DataStore2<*>.isEmpty: Boolean
    get() = status == DataStatus.SuccessStatus && ((data as? DataList)?.let { DataList.isEmpty(it) } ?: true)

private val DataStore2<*>.applications: List<Application2>
    get() = (data as? DataList)?.data?.filterIsInstance<Application2>() ?: emptyList()

fun ApplyListMapper.create(store: DataStore2<*>, user: User?): List<ApplyListItems> =
    store.applications.mapNotNull { toListItem(it, it.sybebex, user) }

fun HistoryApplyItemFactory.create(store: DataStore2<*>, user: User?): List<ApplyListItems> =
    store.applications.mapNotNull { createListItem(it, it.sybebex, it.sybebex?.joinedApplicationIntent, null, user) }

fun ApplyListFactory.create(store: DataStore2<*>, user: User?): List<ApplyListItems> =
    store.applications.mapNotNull { buildListItem(it, it.sybebex, user) }

fun ApplyListItemFactory.create(store: DataStore2<*>, user: User?): List<ApplyListItems> =
    store.applications.mapNotNull { createListItem(it, it.sybebex, user) }

fun ApplySectionMapper.create(section: String): ApplyListItems.SectionItem = toSectionItem(section)

/** The expand row of a collapsed section, labelled with its total; none for an empty section. */
fun ApplyHistoryItemFactory.create(section: String, store: DataStore2<*>): ApplyListItems.TitledItem? =
    createSectionItem(section, (store.data as? DataList)?.totalCount)

/** The "more" row of a section: the next page starts after its last loaded application. */
fun SectionItemFactory.create(section: String, store: DataStore2<*>, userId: Int?): ApplyListItems.ApplyItem? =
    createSectionItem(section, store.applications.lastOrNull(), store.applications.size, (store.data as? DataList)?.totalCount, userId)

fun WelreZoMapper.create(): ApplyListState.Error = buildErrorState(false, null)

fun EmptyStateBuilder.create(): ApplyListState.Empty = createEmptyState(false)

/** Sends a withdrawal (or another application request) through the use case's throttle. */
fun ConfigSyncUseCase.execute(params: ApplicationRepositoryConfig.ExpandableParams) = submitParams(params)

/** The apply list input's refresh: initialize emits on eventFlow, the view model reads refreshFlow. */
interface RefreshInput {
    val scope: CoroutineScope
    val eventFlow: MutableSharedFlow<Unit>
    val refreshFlow: Flow<Unit>
}
