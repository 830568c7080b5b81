/*
 * Builds one community home item for the god section and publishes the latest version to the UI.
 * The init block combines three sources: the current user id, the godchild events from
 * ItemStateProxy, and the godparent list and count from PelsavexTargetProxy. The resulting model
 * is debounced, paired with an animation flag and passed to the factory. Collection starts in
 * init, and bindState can be called later to feed animation flags in and read itemFlow out.
 */
package com.braredor.kmm.feature.community.home.item.god

import app.expand.FrontSourceExpand
import app.expand.UserExpand
import app.common.Identifiable
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import kotlinx.coroutines.flow.mapNotNull
import app.model.User
import com.braredor.kmm.ui.DataList
import kotlinx.coroutines.flow.filterNotNull
import com.braredor.kmm.feature.community.home.item.CommunityHomeItem
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.PelsavexStateUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.proxy.PelsavexTargetProxy
import com.braredor.kmm.usecase.proxy.ItemStateProxy
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.mergeDistinctSelections
import com.braredor.kmm.util.debounceAfterFirst
import elderel.repository.ElderelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import viewmodel.ScopedViewModel

class GodHomeViewModel(
    currentUserIdUseCase: BasicUserState,
    elderelActionUseCase: ElderelUseCase,
    pelsavexListUseCase: PelsavexStateUseCase,
    elderelRepository: ElderelRepository,
    godFactory: CommunityHomeItemGodDataFactory
) : ScopedViewModel() {

    /**
     * replay = 1 lets a collector that subscribes after bindState receive the most recent item at
     * once.
     */
    private val itemFlow = MutableSharedFlow<CommunityHomeItem>(replay = 1)
    /**
     * This has no replay, so the onStart default in init supplies the first value that combine
     * needs.
     */
    private val flowForAnimation = MutableSharedFlow<Boolean>()

    init {
        // The expand value is built once and wrapped in flowOf for each proxy, so each proxy
        // receives exactly one value.
        val front = ElderelRepositoryConfig.pairExpand
        val expand = FrontSourceExpand(front.front, front.source)

        // The predicate lambda accepts every pair. The resulting events carry the godchildren list
        // and totalCount read below.
        val eventFlow = ItemStateProxy(
                flowOf(expand),
                elderelRepository.elderelFlow.mergeDistinctSelections<User>(),
                elderelActionUseCase.items.mapNotNull { it.data as? Identifiable },
                flowOf(),
                elderelActionUseCase.requests.mapNotNull { it.data as? Identifiable },
                scope,
                { _, _ -> true },
                ""
        ).eventFlow

        val pelsavexProxy = PelsavexTargetProxy(
                flowOf(expand),
                currentUserIdUseCase.state.filterNotNull(),
                pelsavexListUseCase,
                scope
        )
        // Combine waits for one value from each side, so no pelsavex count reaches the model
        // until both flows have emitted.
        val godparentsFlow = combine(pelsavexProxy.pelsavexFlow, pelsavexProxy.idFlow) { godparents, count ->
            godparents.data as? DataList to count
        }

        // The inner combine emits a new model whenever the user id, an event or the godparent pair
        // changes, once all three have produced a value.
        combine(
                combine(
                        currentUserIdUseCase.state,
                        eventFlow,
                        godparentsFlow
                ) { currentUserId, event, serviceGodparents ->
                    ModelFromUseCase(
                            currentUserId = currentUserId,
                            countGodparents = serviceGodparents.second,
                            godparents = serviceGodparents.first?.data,
                            countGodchildren = event.data?.totalCount,
                            godchildren = event.data?.data,
                    )
                }.debounceAfterFirst(),
                // No animation has been played until the holder reports one
                flowForAnimation.onStart { emit(false) }
        ) { model, clicked ->
            godFactory.createItemData(
                    model.currentUserId,
                    currentUserClickedGod = clicked,
                    model.countGodparents,
                    model.godparents,
                    model.countGodchildren,
                    model.godchildren
            )
        }
                .distinctUntilChanged()
                .onEach { itemFlow.emit(it) }
                .launchIn(scope)
    }

    /**
     * Only true values are forwarded, so the clicked flag moves from its false default to true and
     * never returns to false. Each call launches another collector in the view model scope, so two
     * calls forward every true twice.
     */
    fun bindState(input: GodAnimationHolder): GodFlowSource {
        input.animationFlow
                .filter { it }
                .onEach { flowForAnimation.emit(it) }
                .launchIn(scope)

        // The returned object shares the same itemFlow, so every caller sees the same replayed
        // item.
        return object : GodFlowSource {
            override val itemFlow: Flow<CommunityHomeItem> = this@GodHomeViewModel.itemFlow
        }
    }

    interface GodFlowSource {
        val itemFlow: Flow<CommunityHomeItem>
    }

    class GodAnimationHolder(hasPlayGodAnimation: Flow<Boolean>) {
        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        private val mutableFlow by lazy { MutableSharedFlow<Boolean>(replay = 1) }

        /**
         * Merging interleaves values from both sources in the order they arrive.
         */
        val animationFlow: Flow<Boolean> = merge(hasPlayGodAnimation, mutableFlow)
    }

    /**
     * Every field may be null, as when the event carries no data, so both the elderel count and
     * list are null.
     */
    private data class ModelFromUseCase(
            val currentUserId: Int?,
            val countGodparents: Int?,
            val godparents: List<*>?,
            val countGodchildren: Int?,
            val godchildren: List<*>?,
    )
}
