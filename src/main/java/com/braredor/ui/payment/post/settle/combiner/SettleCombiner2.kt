/*
 * Turns a settle input's flows into one stream of snack messages for the post-settle screen.
 * buildState derives five string flows from the schedules, proxy state, settle trigger and card
 * configs, then merges them. Each message goes out as soon as its own source emits, with no
 * ordering between sources. Proxy state feeds every branch, and strings are resolved through the
 * held Context.
 */
package com.braredor.ui.payment.post.settle.combiner

import android.content.Context
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.StripePaymentManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import app.errors.AppError
import app.errors.ErrorCodeMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mapper.SettleConfigMapper
import resources.StringIds
import app.payment.snack.PostSettleSnackData
import app.state.describe
import app.state.describeWith

class SettleCombiner2(
    private val context: Context,
    private val stripeClient: StripePaymentManager
) : PostSettleCardActions {

    fun buildState(
        input: SettleViewModel.SettleInput
    ): Flow<PostSettleSnackData> {

        // The message is emitted only when no config can be derived from the schedule and the proxy state.
        val putTimeParams = AddressListFlows.combine(
            input.schedules,
            input.proxyState
        ) { scheduleState, properties ->
            SettleConfigMapper().map(properties, scheduleState)
        }.filter { it == null }

        // Every null config from the combine becomes the same missing-config message.
        val putTime = putTimeParams.map {
            context.getString(StringIds.settleConfigMissing)
        }


        // Passes a state on only when the fetch status changes, so LOADING, SUCCESS, SUCCESS
        // checks the error code once, not twice.
        val status = input.proxyState
            .distinctUntilChangedBy { it.paymentIntentFetchStatus }

        val paymentOnSuccess = status.filter { it.paymentIntentFetchStatus == UIStatus.SUCCESS }

        val errorSuccessMessage = paymentOnSuccess.map {
            it.paymentIntentLastPaymentErrorCode
        }.filterNotNull()


        // Codes the mapper returns null for are dropped without a message.
        val result = errorSuccessMessage.map { code ->
            ErrorCodeMapper().mapErrorCode(code, null, null, null)
        }.filterNotNull()

        val mappedErrorMessage = result.map { error ->
            error.describeWith(context)
        }

        // This flow is not deduplicated, so an error that stays set emits again on each proxy
        // update. NotFoundError is the only error kept silent.
        val proxyError = input.proxyState.map { it.lastRepositoryError }
            .filterNotNull()
            .filterNot { it == AppError.ApiError.GeneralError.NotFoundError }
            .map { it.describe(context) }


        // A trigger yields the pending message only while the payment is unsettled. Once it is
        // settled, the combine gives null and filterNotNull drops it.
        val settleError = AddressListFlows.combine(
            input.settleTrigger,
            input.proxyState
        ) { trigger, properties ->
            if (properties.isPaymentSettled) {
                null
            } else trigger
        }.filterNotNull().map {
            context.getString(StringIds.settlePending)
        }



        // Card configs are gated on the unsettled state in the same way. Configs the Stripe
        // manager cannot describe are dropped.
        val paymentMethodError = AddressListFlows.combine(
            input.cardConfigs,
            input.proxyState
        ) { cardConfig, properties ->
            if (properties.isPaymentSettled) {
                null
            } else cardConfig
        }.filterNotNull().map {
            stripeClient.getDescription(it)
        }.filterNotNull()




        return merge(
            paymentMethodError,
            proxyError,
            putTime,
            settleError,
            mappedErrorMessage,
        ).map {
            PostSettleSnackData(it)
        }
    }
}
