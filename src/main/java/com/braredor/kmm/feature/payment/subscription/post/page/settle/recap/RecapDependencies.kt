/*
 * Turns streams of plan, discount and locale into a stream of recap UI data for a subscription
 * settle page. Implementers supply the three get…Factory methods, and the default properties and
 * buildRecap are built on them. buildRecap gives each input a start value and combines the inputs
 * into interval and summary texts. It then adds a condition from the locale provider and debounces
 * and deduplicates the joined result.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.recap

import com.braredor.kmm.util.asDispatcher
import subscription.recap.SubscriptionRecapConditionProvider
import ui.interval.IntervalTextBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.locale.Locale2
import app.locale.SeedProvider
import model.Discount
import app.model.Plan
import summary.SummaryFormatterBase

interface RecapDependencies {

    fun getSynthesisFactory(): SummaryFormatterBase

    fun getIntervalFactory(): IntervalTextBuilder

    fun getConditionFactory(): SubscriptionRecapConditionProvider

    // The formatters under the names the recap reads.
    val amountFormatter: SummaryFormatterBase get() = getSynthesisFactory()

    val dateFormatter: IntervalTextBuilder get() = getIntervalFactory()

    val localeProvider: SubscriptionRecapConditionProvider get() = getConditionFactory()

    /** Builds the recap from the given dependencies. */
    object RecapFactory {
        // Keeps no state of its own and only forwards to the given dependencies' buildRecap.
        fun createRecap(dependencies: RecapDependencies, input: RecapInput): RecapOutput = dependencies.buildRecap(input)
    }

    fun buildRecap(input: RecapInput): RecapOutput {

        // combine waits until every source has emitted once, so the leading null lets a recap
        // appear before the first plan arrives.
        val planFlow = input.planFlow
            .onStart<Plan?> {
                emit(null)
            }

        val paymentFlow = input.paymentFlow
            .onStart {
                emit(null)
            }

        // Captured once and emitted before the first locale arrives
        val defaultLocale = SeedProvider.getDefaultLocale().copy()
        // Same seeding for the locale, using the default locale copied once per buildRecap call.
        val localeFlow = input.localeFlow
            .onStart {
                emit(defaultLocale)
            }

        // Runs again whenever any input emits, using the latest value of the other two, and
        // collects the three input flows separately from the summary combine.
        val paymentIntervalFlow = combine(
            planFlow,
            paymentFlow,
            localeFlow
        ) { plan, discount, locale ->
            dateFormatter.formatInterval(locale, discount, plan)
        }

        val paymentSummaryFlow = combine(
            planFlow,
            paymentFlow,
            localeFlow
        ) { plan, discount, locale ->
            amountFormatter.format(locale, discount, plan)
        }

        // flowOf emits its single lambda once and completes, so toRecapCondition runs once per
        // collection, and combine keeps that value afterwards.
        val updateRecapConditionSharedFlow = flowOf<() -> Unit>({ })
        val updateRecapConditionFlow = updateRecapConditionSharedFlow.map {
            localeProvider.toRecapCondition()
        }

        // debounce(16L) drops any result followed by another within 16 ms, such as seeded values
        // replaced quickly, and distinctUntilChanged skips equal consecutive data.
        val recapDataFlow = combine(
            paymentIntervalFlow,
            paymentSummaryFlow,
            updateRecapConditionFlow,
            { paymentIntervalText, paymentSummaryText, recapCondition ->
                // recap data for UI
                SettleRecapDataUI(
                    synthesisDataUI = paymentSummaryText,
                    intervalDataUI = paymentIntervalText,
                    conditionDataUI = recapCondition
                )
            }
        )
            .debounce(16L)
            .distinctUntilChanged()

        return object : RecapOutput {

            // Upstream operators, including the formatter calls, run on the dispatcher from
            // Dispatchers.asDispatcher().
            override val recapFlow: Flow<SettleRecapDataUI> = recapDataFlow
                .flowOn(Dispatchers.asDispatcher())
        }
    }

    interface RecapInput {

        val planFlow: Flow<Plan>

        val paymentFlow: Flow<Discount?>

        val localeFlow: Flow<Locale2>
    }

    interface RecapOutput {

        val recapFlow: Flow<SettleRecapDataUI>
    }
}
