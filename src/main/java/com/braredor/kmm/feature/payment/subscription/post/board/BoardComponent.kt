/*
 * Builds a cold layout-state stream for the subscription post board: five input flows are merged
 * with combine, each merged tuple goes through computeLayout on the component's calculator, and a
 * hidden() value from the same calculator is emitted before any computed layout. Consecutive equal
 * states are dropped, so a layout equal to the one before it is not sent again.
 */
package com.braredor.kmm.feature.payment.subscription.post.board

import com.braredor.kmm.ui.PageScrolled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

interface BoardComponent {
    fun inputs(): PostBoardLayoutCalculator

    interface BoardInputs {
        fun dataFlow(): Flow<PageScrolled>
        fun widthFlow(): Flow<Float>
        fun heightFlow(): Flow<Float>
        fun scaleFlow(): Flow<Float>
        fun toggleFlow(): Flow<Boolean?>
    }

    interface BoardState {
        fun state(): Flow<SubscriptionPostBoardDataUI>
    }

    abstract class BoardComponentFactory {
        companion object {
            @JvmStatic
            fun createState(
                component: BoardComponent,
                input: BoardInputs
            ): BoardState {
                // combine waits for every source to emit once; seeding toggle with null and the
                // three sizes with 0f means the first layout only waits for dataFlow, e.g. one
                // PageScrolled yields computeLayout(data, null, 0f, 0f, 0f).
                val flow = combine(
                    input.dataFlow(),
                    input.toggleFlow()
                        .onStart { emit(null) },
                    input.heightFlow()
                        .onStart { emit(0f) },
                    input.scaleFlow()
                        .onStart { emit(0f) },
                    input.widthFlow()
                        .onStart { emit(0f) }
                ) { data: PageScrolled, hide: Boolean?, height: Float, scale: Float, width: Float ->
                    component.inputs().computeLayout(data, hide, height, scale, width)
                }
                    .onStart {
                        // Runs on each new collection, so collectors see hidden() before
                        // dataFlow's first value arrives.
                        emit(
                            value = component.inputs().hidden()
                        )
                    }
                    .distinctUntilChanged()
                return object : BoardState {
                    override fun state(): Flow<SubscriptionPostBoardDataUI> = flow
                }
            }
        }
    }
}
