/*
 * Drives a charter post screen: a trigger posts a request for the signed-in user through the chart
 * repository, and the repository's results are split into three streams. Each result's status is
 * combined with the current charter to rebuild the step content. An error result becomes a snack
 * event, and a success result becomes a Sign action. The state and events live in flows owned by
 * the view model, and createScreen hands them to the screen as read-only views.
 */
package com.braredor.kmm.feature.charter.post

import app.repository.charter.ChartRepository
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCharterManager
import com.braredor.kmm.data.config.RepositoryConfigs
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import app.strings4.CharterPostStepsFactory
import app.errors.ApiErrorMessages
import app.fetch.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.model.Charter
import ui.subtitle.TopbarFactory
import viewmodel.ScopedViewModel
import app.fetch.DataResource.Companion.toUiStatusEnum

class CharterPostViewModel(
    private val chartRepository: ChartRepository,
    private val userBasicManager: UserBasicManager,
    private val userCharterManager: UserCharterManager,
    private val contentFactory: CharterPostStepsFactory,
    topbarFactory: TopbarFactory,
    errorFactory: ApiErrorMessages,
) : ScopedViewModel() {

    /**
     * This is declared before the init block, so it already holds content built from the current
     * charter and a null status when the collectors there start.
     */
    private val contentState: MutableStateFlow<CharterPostState.Content> = MutableStateFlow(createContent())
    private val topbarState: MutableStateFlow<CharterPostState.Topbar> = MutableStateFlow(topbarFactory.create())

    /**
     * These are shared flows with no replay. A value emitted while nobody collects is dropped, and
     * while a collector is present, emit suspends until the value is delivered.
     */
    private val errorEvents = MutableSharedFlow<CharterPostState.Snack?>()
    private val actionEvents = MutableSharedFlow<PostAction>()

    fun createScreen(input: PostTrigger): CharterPostScreenFlows {
        // Users without an id are skipped by mapNotNull, so a trigger then posts nothing. The
        // collection runs in the view model's scope.
        input.triggerFlow
            .mapNotNull { userBasicManager.userId }
            .onEach { userId -> chartRepository.post(RepositoryConfigs.CharterPostParams(userId)) }
            .launchIn(scope)
        return object : CharterPostScreenFlows {

            override val contentState: StateFlow<CharterPostState.Content> = this@CharterPostViewModel.contentState

            override val topbarState: StateFlow<CharterPostState.Topbar> = this@CharterPostViewModel.topbarState

            override val errorEvents: Flow<CharterPostState.Snack?> = this@CharterPostViewModel.errorEvents

            override val actionEvents: Flow<PostAction> = this@CharterPostViewModel.actionEvents
        }
    }

    init {
        // drop(1) skips the flow's first emission. The current charter is supplied instead by the
        // onStart in the combine below.
        val charterFlow = userCharterManager.charterFlow.drop(1)
        // Starts with null so the content is built before the first charts result
        val topbarStream: Flow<UIStatus?> = chartRepository.results
                .map { dataResource -> dataResource.status.toUiStatusEnum() }
                .onStart<UIStatus?> { emit(null) }

        val errorStream = chartRepository.results
                .map { dataResource ->
                    when (dataResource.status) {
                        // If errorFactory has no message for the error, this yields null, and that
                        // null is still emitted as an error event.
                        DataResource.Status.ERROR -> errorFactory.messageFor(dataResource.error)?.let {
                                CharterPostState.Snack(it)
                        }
                        DataResource.Status.SUCCESS,
                        DataResource.Status.LOADING,
                        DataResource.Status.JOB_SCHEDULER -> null
                    }
                }
        errorStream
                .onEach(errorEvents::emit)
                .launchIn(scope)

        // Every successful result, including repeated ones, emits a Sign action.
        chartRepository.results
                .filter { dataResource ->
                    dataResource.status == DataResource.Status.SUCCESS
                }
                .onEach { actionEvents.emit(PostAction.Sign) }
                .launchIn(scope)

        // combine waits until both inputs have emitted. The current charter is emitted first, so
        // toolbar status changes reach the content before a later charter arrives.
        combine(
                charterFlow.onStart<Charter?> { emit(userCharterManager.charter) },
                topbarStream,
                ::createContent
        )
                .distinctUntilChanged()
                .onEach { contentState.emit(it) }
                .launchIn(scope)
    }

    /**
     * The default arguments are evaluated on each call, so a bare call reads the charter current
     * at that moment and uses a null toolbar status.
     */
    private fun createContent(charter: Charter? = userCharterManager.charter, toolbarState: UIStatus? = null): CharterPostState.Content {
        return contentFactory.buildSteps(charter, toolbarState)
    }

    /**
     * It owns its own scope, so trigger() can be called from outside a coroutine.
     */
    class PostTrigger {
        fun trigger() {
            scope.launch { triggerEvents.emit(Unit) }
        }

        private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        /**
         * replay = 1 keeps the latest trigger, so a collector that starts after trigger() was
         * called still receives it. One example is the collector launched by a later createScreen.
         */
        private val triggerEvents = MutableSharedFlow<Unit>(replay = 1)

        val triggerFlow: Flow<Unit> = triggerEvents
    }

    /**
     * This is the read-only view of the view model's flows that createScreen returns.
     */
    interface CharterPostScreenFlows {
        val contentState: StateFlow<CharterPostState.Content>
        val topbarState: StateFlow<CharterPostState.Topbar>
        val errorEvents: Flow<CharterPostState.Snack?>
        val actionEvents: Flow<PostAction>
    }

    sealed class PostAction {
        data object Sign : PostAction()
    }
}
