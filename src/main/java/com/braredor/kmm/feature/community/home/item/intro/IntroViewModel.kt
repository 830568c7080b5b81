/*
 * Turns a stream of play-animation flags into IntroDataUI items through the factory and replays
 * the latest item to the screen. The init pipeline starts with false, so a non-animated item is
 * published as soon as the view model exists. bindInput later connects an IntroFlowHolder whose
 * true values rebuild the item with animation. Both shared flows replay one value, so late
 * collectors still get the latest item.
 */
package com.braredor.kmm.feature.community.home.item.intro

import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import viewmodel.ScopedViewModel

class IntroViewModel(
    introFactory: CommunityHomeIntroItemFactory
) : ScopedViewModel() {

    private val introDataFlow = MutableSharedFlow<IntroDataUI>(replay = 1)
    private val playAnimationFlow = MutableSharedFlow<Boolean>(replay = 1)

    interface IntroFlowSource {
        val flow: Flow<IntroDataUI>
    }

    class IntroFlowHolder(
        hasPlayIntroAnimation: Flow<Boolean>
    ) {

        private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
        private val sharedFlow: MutableSharedFlow<Boolean> by lazy { MutableSharedFlow(replay = 1) }

        /**
         * Values from the caller's flow and from the holder's own shared flow both pass through.
         */
        val playIntroFlow: Flow<Boolean> = merge(hasPlayIntroAnimation, sharedFlow)

    }

    fun bindInput(
        input: IntroFlowHolder
    ): IntroFlowSource {
        // Only forwards requests to play the animation
        input.playIntroFlow
            .filter { it }
            .onEach { playAnimationFlow.emit(it) }
            .launchIn(scope)

        return object : IntroFlowSource {
            // Hands out the replaying item flow, so a collector that arrives later still gets the
            // current item.
            override val flow: MutableSharedFlow<IntroDataUI> = introDataFlow
        }
    }

    /**
     * distinctUntilChanged relies on IntroDataUI.equals: false then true yields two items, and a
     * second true builds an equal item that is dropped.
     */
    init {
        // Rebuilds the intro item, starting without animation until the input asks for it
        playAnimationFlow
            .onStart { emit(false) }
            .map { introFactory.create(it) }
            .distinctUntilChanged()
            .onEach { introDataFlow.emit(it) }
            .launchIn(scope)
    }
}
