package com.braredor.kmm.feature.community.action.item

import actionstore.ActionItemStore
import app.community.action2.CommunityActionItemCloseDataUI
import app.community.profile.ActionTitleProvider
import app.community.profile.CommunityActionItemProfile
import app.dialog7.DialogAction
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import app.model.CommunityAction
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.feature.community.action.item.header.CommunityHeaderViewModel
import com.braredor.kmm.feature.community.action.item.irreversible.PelsavexIrreversibleActionViewModel
import com.braredor.kmm.feature.community.action.item.reversible.elderel.ElderelActionHandler
import com.braredor.kmm.feature.community.action.item.reversible.favorite.FavoriteActionViewModel
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.PelsavexSyncUseCase
import com.braredor.kmm.usecase.UserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import viewmodel.ScopedViewModel

/**
 * The rows of the community actions dialog on one user (the hunted user): header, profile, the
 * pelsavex (ask as godparent), elderel (godchild) and favorite actions, and close. Each action row
 * comes from its own view model; the user's community action starts from the dialog's arguments and
 * follows the actions that succeed.
 */
class ItemViewModel(
    private val userUseCase: UserUseCase,
    private val pelsavexSyncUseCase: PelsavexSyncUseCase,
    private val elderelUseCase: ElderelUseCase,
    private val favoriteUseCase: FavoriteUseCase,
    private val userBasicManager: UserBasicManager,
    private val headerViewModel: CommunityHeaderViewModel,
    private val favoriteViewModel: FavoriteActionViewModel,
    private val elderelHandler: ElderelActionHandler,
    private val pelsavexViewModel: PelsavexIrreversibleActionViewModel,
    private val titleProvider: ActionTitleProvider,
    private val closeProvider: ActionItemStore,
) : ScopedViewModel() {

    /**
     * The dialog's arguments and its clicks. Each fire* call is one click of the dialog section
     * that calls it.
     */
    class ItemInput(
        val huntedId: Int,
        val favorite: String?,
        val elderel: String?,
        val pelsavex: String?,
    ) {
        internal val clicks = MutableSharedFlow<Click>(extraBufferCapacity = 8)

        /** Irreversible section: ask the user to be a godparent (pelsavex). */
        fun fireFavorite() { clicks.tryEmit(Click.AskPelsavex) }

        /** Elderel section, add: take the user as godchild. */
        fun fireElderel() { clicks.tryEmit(Click.AddElderel) }

        /** Elderel section, remove: end the godchild link. */
        fun fireUnblock() { clicks.tryEmit(Click.RemoveElderel) }

        /** Favorite section, add. */
        fun firePelsavex() { clicks.tryEmit(Click.AddFavorite) }

        /** Favorite section, remove. */
        fun fireDelete() { clicks.tryEmit(Click.RemoveFavorite) }
    }

    internal enum class Click { AskPelsavex, AddElderel, RemoveElderel, AddFavorite, RemoveFavorite }

    interface ItemFlows {
        val listFlow: Flow<List<Any>>
    }

    // The user relation expand the header keeps its results for.
    private val userExpand = FrontSourceExpand(
        UserExpand(nameValue = UserExpand.RelationType.User),
        UserExpand(nameValue = UserExpand.RelationType.User),
    )

    fun observeItem(input: ItemInput): ItemFlows {
        val huntedId = input.huntedId
        val currentUserId = userBasicManager.userId ?: 0
        val action = MutableStateFlow(CommunityAction(huntedId, input.favorite, input.elderel, input.pelsavex))

        userUseCase.handleParams(UserRepositoryConfig.GetUserIdParam(huntedId, userExpand))
        val header = headerViewModel.loadItem(CommunityHeaderViewModel.ItemInput(huntedId)).flow
        val pelsavex = pelsavexViewModel.observe(
            PelsavexIrreversibleActionViewModel.PendingActionInput(huntedId, action)
        ).providedFlow
        val elderel = elderelHandler.bindInput(ElderelActionHandler.ActionInput(huntedId, action)).actionFlow
        val favorite = favoriteViewModel.observe(FavoriteActionViewModel.ActionInput(huntedId, action)).flow

        input.clicks.onEach { click ->
            when (click) {
                Click.AskPelsavex -> pelsavexSyncUseCase.submit(
                    PelsavexRepositoryConfig.PostParam(currentUserId, huntedId, PelsavexRepositoryConfig.expandFour)
                )
                Click.AddElderel -> elderelUseCase.submitParams(
                    ElderelRepositoryConfig.PostElderelParams(currentUserId, huntedId, ElderelRepositoryConfig.plainExpand)
                )
                Click.RemoveElderel -> elderelUseCase.submitParams(
                    ElderelRepositoryConfig.DeleteElderelParams(currentUserId, huntedId, ElderelRepositoryConfig.plainExpand)
                )
                Click.AddFavorite -> favoriteUseCase.updateFavorite(
                    AppConfig.AddFavoriteParam(currentUserId, huntedId, UserRepositoryConfig.userIdConfig)
                )
                Click.RemoveFavorite -> favoriteUseCase.updateFavorite(
                    AppConfig.RemoveFavoriteParam(currentUserId, huntedId, UserRepositoryConfig.userIdConfig)
                )
            }
        }.launchIn(scope)

        // A succeeded action for this user moves its community action to the next state.
        merge(
            pelsavexSyncUseCase.state.succeeded(huntedId),
            elderelUseCase.items.succeeded(huntedId),
            elderelUseCase.requests.succeeded(huntedId),
            favoriteUseCase.favoriteItems.succeededStore(huntedId),
            favoriteUseCase.favoriteStatus.succeededStore(huntedId),
        ).onEach { request ->
            action.update { current ->
                when (request) {
                    is PelsavexRepositoryConfig.PostParam -> current.copy(pelsavex = "pending")
                    is ElderelRepositoryConfig.PostElderelParams -> current.copy(elderel = "elderel")
                    is ElderelRepositoryConfig.DeleteElderelParams -> current.copy(elderel = null)
                    is AppConfig.AddFavoriteParam -> current.copy(favorite = "favorite")
                    is AppConfig.RemoveFavoriteParam -> current.copy(favorite = "add")
                    else -> current
                }
            }
        }.launchIn(scope)

        val profile = CommunityActionItemProfile(titleProvider.title, DialogAction.UserDetailsDialogTag(huntedId))
        val close = CommunityActionItemCloseDataUI(closeProvider.closeText)
        val list = combine(
            header.onStart { emit(null) },
            pelsavex.onStart { emit(null) },
            elderel,
            favorite,
        ) { headerItem, pelsavexItem, elderelItem, favoriteItem ->
            listOfNotNull(headerItem, profile, pelsavexItem, elderelItem, favoriteItem, close)
        }.distinctUntilChanged()

        return object : ItemFlows {
            override val listFlow: Flow<List<Any>> = list
        }
    }

    // The requests of the successful results made for the hunted user (their count limit is its id).
    private fun Flow<DataStore2<*>>.succeeded(huntedId: Int): Flow<ConfigEntry> =
        filter { it.status == DataStatus.SuccessStatus && it.request.countLimitOf() == huntedId }.map { it.request }

    private fun Flow<DataStore>.succeededStore(huntedId: Int): Flow<ConfigEntry> =
        filter { it.status == DataStatus.SuccessStatus && it.request.countLimitOf() == huntedId }.map { it.request }

    private fun ConfigEntry.countLimitOf(): Int? = (this as? ConfigCountLimit)?.countLimit
}
