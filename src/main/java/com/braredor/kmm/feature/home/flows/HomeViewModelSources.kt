package com.braredor.kmm.feature.home.flows

import app.config.ConfigRepository
import app.fetch.DataResource
import app.home.applications.HomeStateBuilder
import app.home.card.HomeCardFactory
import app.home.list.HomeListFactory
import app.model.Application
import app.model.Card
import app.model.PaymentIntent
import app.model.Role
import app.model.Sybebex
import app.model.User
import app.strings.ItemHeaderFactory
import app.strings2.HomeItemFactory
import app.sybebex.repository.SybebexRepository
import app.wording.WordingProvider
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.ExpandableConfig
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.ItemList
import com.braredor.kmm.ui.StoreState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.CardUseCase
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.PaymentIntentActionUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.SybebexUseCase2
import com.braredor.kmm.usecase.list.CardListUseCase
import com.braredor.kmm.usecase.proxy.ItemListPipeline
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.datetime.LocalDateTime

// The streams and calls HomeViewModel reads, under the names it reads them by, over the real
// repositories, use cases and item factories.

// The user streams HomeViewModel combines.
internal val UserRoleManager.role: Flow<Role?> get() = roleStateFlow

internal val UserClient.user: Flow<User?> get() = dataFlow

internal val UserBasicManager.userIdFlow: Flow<Int?> get() = accountFlow

/** The pages of the parent home (the results of HomeRepositoryConfig.GetHomePAParams). */
internal val ConfigRepository.updates: Flow<DataResource> get() = currenciesFlow.filterIsInstance<DataResource>()

/** Results of the end, hide and decline actions; each one that stops loading shows a snack. */
internal val SybebexRepository.states: Flow<DataResource> get() = merge(endFlow, hideFlow, declineFlow)
internal val SybebexRepository.updates: Flow<DataResource> get() = putFlow
internal val SybebexRepository.deletions: Flow<DataResource> get() = archiveFlow

internal val DataResource.isLoading: Boolean get() = status == DataResource.Status.LOADING

/** A sybebex fetched again, and its info and time updates. */
internal val SybebexUseCase2.itemResults: Flow<StoreState>
    get() = stateFlow.filter { it.request is SybebexRepositoryConfig.GetParams }
internal val SybebexUseCase2.itemUpdates: Flow<StoreState>
    get() = stateFlow.filter {
        it.request is SybebexRepositoryConfig.PutInfoParams || it.request is SybebexRepositoryConfig.PutTimeParams
    }

/** End and decline change the sybebex shown; hide and archive take it off the list. */
internal val SybebexUseCase.actionResults: Flow<StoreState> get() = merge(sybebexFlow, configFlow)
internal val SybebexUseCase.actionUpdates: Flow<StoreState> get() = merge(sittersFlow, alertsFlow)
internal fun SybebexUseCase.request(params: SybebexRepositoryConfig.ActionParams) = onParamsChanged(params)

internal val ResourceConfigUseCase.acceptResults: Flow<DataStore2<*>> get() = resourceFlow
internal val ResourceConfigUseCase.declineResults: Flow<DataStore2<*>> get() = configFlow
internal fun ResourceConfigUseCase.request(params: ApplicationRepositoryConfig.ActionParams) = submitParams(params)

/** The ids of the cards deleted. */
internal val CardUseCase.results: Flow<Int>
    get() = state.filter { it.status == DataStatus.SuccessStatus }
        .mapNotNull { (it.request as? CardRepositoryConfig.DeleteParams)?.cardId }
internal fun CardUseCase.request(params: CardRepositoryConfig.CardParams) = saveConfig(params)

internal val FavoriteUseCase.results: Flow<StoreState> get() = merge(favoriteItems, favoriteStatus)
internal fun FavoriteUseCase.request(params: AppConfig.FavoriteParam) = updateFavorite(params)
internal fun FavoriteUseCase2.request(params: AppConfig.SuggestedFavoriteParams) = submitParams(params)
internal fun ElderelUseCase.request(params: ElderelRepositoryConfig.ElderelRequestParams) = submitParams(params)
internal fun ElderelSyncUseCase.request(params: ElderelRepositoryConfig.PendingElderelRequestParams) =
    onParamsChanged(params)
internal fun StatusUseCase.request(params: ElderelRepositoryConfig.SuggestedElderelRequestParams) = submitAction(params)

internal val ReviewActionUseCase.results: Flow<DataStore2<*>> get() = state
internal val PaymentIntentActionUseCase.results: Flow<DataStore2<PaymentIntent>>
    get() = state.map { DataStore2(it.data as? PaymentIntent, it.status, it.error, it.request) }

/** The home cards as the card list pipeline takes them. */
internal val CardListUseCase.cards: Flow<DataStore2<ItemList>>
    get() = items.map { store ->
        DataStore2(
            store.data?.let { ItemList(it.data.filterIsInstance<Card>(), it.totalCount) },
            store.status,
            store.error,
            store.request
        )
    }

internal val ItemListPipeline.state: Flow<DataStore2<ItemList?>> get() = resultFlow

internal fun ConfigCoordinator.request(params: ExpandableConfig) = dispatch(params)

internal val DataList.items: List<Any> get() = data

/** The sybebex a result is about: its request's, else its data's; 0 when neither says. */
internal val StoreState.sybebexId: Int
    get() = when (val request = request) {
        is SybebexRepositoryConfig.GetParams -> request.sybebexId
        is SybebexRepositoryConfig.PutInfoParams -> request.sybebexId
        is SybebexRepositoryConfig.PutTimeParams -> request.sybebexId
        is SybebexRepositoryConfig.ActionEndParams -> request.sybebexId
        is SybebexRepositoryConfig.ActionHideParams -> request.sybebexId
        is SybebexRepositoryConfig.ActionDeclineParams -> request.sybebexId
        is SybebexRepositoryConfig.ActionArchiveParams -> request.sybebexId
        is ReviewRepositoryConfig.PostParams -> request.sybebexId
        else -> (data as? Sybebex)?.sybebexId ?: (data as? Application)?.sybebexId ?: 0
    }

/** The babysitter a favorite result is about. */
internal val StoreState.babysitterId: Int?
    get() = when (val request = request) {
        is AppConfig.AddFavoriteParam -> request.babysitterId
        is AppConfig.RemoveFavoriteParam -> request.babysitterId
        else -> null
    }

/** The start time of the last sybebex shown: the page after it starts there. */
internal val HomePaItem2.BelviNex.status: LocalDateTime? get() = localStartTime

// The rows of the parent home list.

/** The trailing loader while the list loads, or while it has more than it shows. */
internal fun itemload.ItemLoadFactory.create(state: DataStore2<DataList>): HomePaItem2? {
    val list = state.data
    val hasMore = list != null && list.data.size < list.totalCount
    return when (state.status) {
        DataStatus.LoadingStatus -> create()
        DataStatus.SuccessStatus -> if (hasMore) create() else null
        DataStatus.ErrorStatus -> null
    }
}

/** The trailing retry row when the last page failed; it keeps the failed request. */
internal fun itemerror.ItemErrorFactory.create(state: DataStore2<DataList>): HomePaItem2? =
    if (state.status == DataStatus.ErrorStatus) create(state.request as? HomeRepositoryConfig.GetHomePAParams) else null

internal fun WordingProvider.create(user: User?): HomePaItem2 = buildWording(user)

/** The header of the cards. */
internal fun ItemHeaderFactory.create(user: User?, creditCardId: Int?): HomePaItem2 = create()

/** One card per category, the first of each. */
internal fun HomeCardFactory.create(
    cards: DataStore2<ItemList?>,
    model: HomeViewModel.ModelFromUseCase
): List<HomePaItem2> = cards.data?.data.orEmpty()
    .groupBy { it.category }
    .mapNotNull { (_, group) -> group.firstOrNull()?.let { createCard(it, model.user, model.role) } }

/**
 * One row per sybebex shown: a selected one shows its review open, one with an action or update
 * result shows that result.
 */
internal fun HomeStateBuilder.create(
    babysittings: DataStore2<DataList>,
    selectedIds: List<Int>,
    updatedIds: Pair<List<Int>, List<Int>>,
    model: HomeViewModel.ModelFromUseCase
): List<HomePaItem2> = babysittings.data?.data.orEmpty().filterIsInstance<Sybebex>().map { sybebex ->
    createState(
        sybebex = sybebex,
        status = UIStatus.SUCCESS.takeIf { sybebex.sybebexId in updatedIds.first },
        favoriteStatus = UIStatus.SUCCESS.takeIf { sybebex.babysitterId?.let { it in updatedIds.second } == true },
        isReviewed = sybebex.sybebexId in selectedIds,
        user = model.user,
        role = model.role,
        count = model.creditCardId,
    )
}

internal fun HomeListFactory.create(loading: Boolean, items: List<Any?>): ListState =
    createHomeList(loading, items.filterNotNull())

/**
 * The snack of a finished result, by its request: a sybebex updated, archived, a favorite added,
 * removed, a suggested favorite removed, any other sybebex action.
 */
internal fun HomeItemFactory.create(result: Any?): HomeSnack = when ((result as? DataResource)?.request) {
    is SybebexRepositoryConfig.PutInfoParams, is SybebexRepositoryConfig.PutTimeParams -> createSecondaryItem()
    is SybebexRepositoryConfig.ActionArchiveParams -> createTertiaryItem()
    is AppConfig.AddFavoriteParam, is AppConfig.AddSuggestedFavoriteParam -> createQuaternaryItem()
    is AppConfig.RemoveFavoriteParam -> createQuinaryItem()
    is AppConfig.RemoveSuggestedFavoriteParam -> createSenaryItem()
    else -> createPrimaryItem()
}

// The parent home fragment reads the content and the snacks under these names.
val HomeViewModel.HomeStreams.items: Flow<ListState> get() = getItems()
val HomeViewModel.HomeStreams.loading: Flow<HomeSnack?> get() = getSnacks()
