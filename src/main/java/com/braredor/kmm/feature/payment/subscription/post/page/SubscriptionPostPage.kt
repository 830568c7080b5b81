/*
 * Turns a page's input streams into shared flows for the current pager page, its UI data and
 * navigation results. Promo events and taps, gated by the plan flag, read the latest charge page
 * and ask the navigator for the next or previous page. Selections and pager echoes feed the same
 * page state. Each derived flow is shared eagerly in the caller's scope and replays one value, so
 * late collectors get the latest.
 */
package com.braredor.kmm.feature.payment.subscription.post.page

import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPageDataUI.PostPage
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.PageSelected
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import store.PostPageController

interface SubscriptionPostPage {
    val navigator: PostPageNavigator
    val controller: PostPageController<Boolean>

    /**
     * Each call starts new eager collections in the given scope, and cancelling that scope stops
     * them.
     */
    fun createStates(
        input: PostPageInput,
        scope: CoroutineScope,
    ): PostPageOutput {

        // Pager records are marked false, so the page-state filter treats them as echoes rather
        // than as pages set from here.
        val userInputs = input
            .records
            .map { pageSelected -> GateKeeper(false, pageSelected) }

        // Enabled only while the input is enabled and the stored flag allows it
        val isEnabled = combine(
            input.enabled.onStart { emit(true) },
            flowOf(Unit).map { controller.read() },
        ) { enabled, allowed -> enabled && allowed }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Pages derived from the latest charge state on each promo event
        val received = input.promoFlow
            .withLatestFrom(input.planFlow) { _, plan -> if (plan == true) null else Unit }
            .withLatestFrom(input.charge) { gate, charge -> gate?.let { charge } }
            .mapNotNull { it?.value as PostPage? }
            .onEach { page -> if (page is PostPage.Larmichette) controller.write(false) }
            .mapNotNull { navigator.nextPage(it) }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Pages derived from the latest charge state on each tap
        val submitted = input.tapFlow
            .withLatestFrom(input.planFlow) { _, plan -> if (plan == true) null else Unit }
            .withLatestFrom(input.charge) { gate, charge -> gate?.let { charge } }
            .mapNotNull { it?.value as PostPage? }
            .map { navigator.previousPage(it) }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Navigation results from taps and promo events, with null pages dropped; they are exposed
        // as the output errors.
        val results = merge(submitted, received).filterNotNull()

        // The records are the pager's echoes of the pages set from here (it takes no swipes). A late
        // one, behind a newer page, would set its older page again: only an echo of the last page set passes.
        var lastSet: Any? = null
        // Example: a selection sets A, so lastSet is A, and a tap then sets B. An echo of A
        // arriving afterwards fails the filter because A differs from B, while an echo of B
        // passes. Records are first mapped to a page through navigator.pageOf with the current
        // enabled flag, so that mapped page is what gets compared.
        val pageState = merge(
            // User inputs
            combine(userInputs, isEnabled) { state, enabled ->
                GateKeeper(state.isUserInteraction, navigator.pageOf((state.value as PageSelected).position, enabled))
            }
                .filterNotNull(),
            received
                .filterNotNull()
                .map { GateKeeper(true, it) },
            submitted
                .filterNotNull()
                .map { GateKeeper(true, it) },
            // Selection
            combine(input.selection, isEnabled) { page, enabled -> navigator.resolvePage(page, enabled) }
                .filterNotNull()
                .map { GateKeeper(true, it) },
        )
            .filter { state -> (state.isUserInteraction || state.value == lastSet).also { if (state.isUserInteraction) lastSet = state.value } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Rebuilds UI data when the page or the enabled flag changes. The 16 ms debounce keeps
        // only the last value of a burst, such as a page change and an enabled change arriving
        // together.
        val uiData = combine(pageState.map { it.value as PostPage }, isEnabled) { page, enabled ->
            navigator.createPageData(page, enabled)
        }
            .debounce(16L)
            .distinctUntilChanged()

        return object : PostPageOutput {
            override val uiStates: Flow<Any?> = uiData
                .flowOn(Dispatchers.asDispatcher())
            // History is passed through unchanged.
            override val commands: Flow<Any> = input.history
            override val errors: Flow<PostPage> = results
                .flowOn(Dispatchers.asDispatcher())
            // Exposes the shared page state and enabled flag, each replaying its latest value to
            // new collectors.
            override val latestState: SharedFlow<GateKeeper> = pageState
            override val lastAction: SharedFlow<Boolean> = isEnabled
        }
    }

    interface PostPageInput {
        val enabled: Flow<Boolean>
        val selection: Flow<PostPage?>
        val history: Flow<Any>
        val records: Flow<PageSelected>
        /**
         * The charge value must hold a post page, since both event paths cast it to PostPage.
         */
        val charge: Flow<GateKeeper?>
        /**
         * A true plan value blocks taps and promo events, while null or false lets them through.
         */
        val planFlow: Flow<Boolean?>
        val tapFlow: Flow<Unit>
        val promoFlow: Flow<Unit>
    }

    interface PostPageOutput {
        val commands: Flow<Any>
        val uiStates: Flow<Any?>
        val errors: Flow<PostPage>
        val latestState: Flow<GateKeeper>
        val lastAction: Flow<Boolean>
    }
}
