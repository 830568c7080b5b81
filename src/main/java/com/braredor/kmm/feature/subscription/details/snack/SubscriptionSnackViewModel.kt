/*
 * Builds two snack message streams in the view model scope and exposes them as one merged flow.
 * Errors from the repository's error and plan flows become messages through ErrorDialogFactory.
 * Plan resources that have data become messages through ScheduleItemFactory. Both
 * MutableSharedFlow fields have no replay, so a snack emitted while nothing collects snackFlow is
 * not delivered to a later collector.
 */
package com.braredor.kmm.feature.subscription.details.snack

import com.braredor.kmm.util.collectErrors
import com.braredor.kmm.util.filterHasData
import app.config.flow.ConfigFlowSource
import error.ErrorDialogFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.schedule.factory.ScheduleItemFactory
import app.subscription.Message
import app.model.Subscription
import viewmodel.ScopedViewModel

class SubscriptionSnackViewModel(
    snackErrorFactory: ErrorDialogFactory,
    snackSuccessFactory: ScheduleItemFactory,
    subscriptionRepository: ConfigFlowSource
) : ScopedViewModel() {
    private val errorSnacks = MutableSharedFlow<Message>()
    private val successSnacks = MutableSharedFlow<Message>()

    init {
        // The plan flow is merged in as well, so errors carried by plan resources are collected
        // alongside those from the error flow.
        val errorFlow = merge(subscriptionRepository.errorFlow(), subscriptionRepository.planFlow())
            .collectErrors()

        SuccessSnackCollector(ErrorSnackCollector(errorFlow), errorSnacks, snackErrorFactory)
            .launchIn(scope)

        // When the data is not a Subscription, the safe cast passes a null plan to the factory.
        subscriptionRepository.planFlow().filterHasData()
            .onEach { successSnacks.emit(snackSuccessFactory.createScheduleItem_RAW((it.data as? Subscription)?.plan)) }
            .launchIn(scope)
    }

    fun provideSnacks(): SnackFlowProvider = object : SnackFlowProvider {
        override val snackFlow: Flow<Message> = merge(
            errorSnacks, successSnacks
        )
    }

    interface SnackFlowProvider {
        val snackFlow: Flow<Message>

        val flow: Flow<Message> get() = snackFlow
    }
}
