/*
 * Builds one stream of snackbar actions for the settle page from payment errors, item errors, raw
 * event strings and plan-less messages. The latest payment intent is combined with two status
 * streams and passed on only while a status is SUCCESS. Its error code is then mapped to an
 * AppError and formatted into text. Item errors and event strings join the same merge, and each
 * item becomes an ActionDispatcher. The merged result runs on the dispatcher from asDispatcher.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.snack

import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorCodeMapper
import app.errors.ErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import app.model.PaymentIntent

interface SnackSettlement {

    val input: SettleSnackFactory
    val formatter: ApiErrorMessages

    fun build(input: SnackInput): SnackResult {
        // Seeding null lets combine emit before the first real intent, since combine waits for one
        // value from each side.
        val labels = input.labels.onStart { emit(null) }

        val receiptStatus = input.receipts
            .onStart { emit(null) }

        // The intent is only passed on once the matching status is SUCCESS.
        val statuswithintent = labels
            .combine(input.statusEvents.onStart { emit(null) }) { intent, status ->
                when (status) {
                    UIStatus.SUCCESS -> intent
                    else -> null
                }
            }.filterNotNull()

        // This gates the same intent on the receipt status, so an intent is emitted by both
        // branches when both statuses are SUCCESS.
        val maplabelstatus = labels
            .combine(receiptStatus) { intent, status ->
                when (status) {
                    UIStatus.SUCCESS -> intent
                    else -> null
                }
            }.filterNotNull()

        val carrierandreceipts = merge(
            statuswithintent,
            maplabelstatus,
        )

        // Intents without a lastPaymentErrorCode are dropped here.
        val texts = carrierandreceipts.mapNotNull { intent -> intent?.lastPaymentErrorCode }

        // A new mapper is made for each code, and codes it maps to null are skipped.
        val models = texts.mapNotNull { code -> ErrorCodeMapper().mapErrorCode(code, null, null, null) }

        val errors = models.map { error -> formatter.describeApiError(error) }

        // ErrorType values that are not AppError are dropped.
        val instances = input.itemStatuses.mapNotNull { error -> error as? AppError }

        // NotFoundError never produces a snackbar.
        val thrown = instances.filter { error -> error != AppError.ApiError.GeneralError.NotFoundError }

        val texts2 = thrown.map { error -> formatter.describeApiError(error) }

        val dispatcher = merge(input.events, texts2, errors).map { id -> ActionDispatcher(id) }
        // Keeps messages whose planLabel is null, empty or whitespace only.
        val onsuccess = input.messages.filter { params -> params.planLabel.isNullOrBlank() }
        // Messages without a plan label fall back to the default action.
        val params = onsuccess.mapNotNull { this.input.defaultdispatch() }

        return object : SnackResult {
            override val flow: Flow<ActionDispatcher> =
                merge(
                    params,
                    dispatcher,
                ).flowOn(Dispatchers.asDispatcher())
        }
    }

    /** The call form the settle page uses. */
    fun createState(input: SettleSnackContract.Input) = SettleSnackContract.State(build(input).flow)

    interface SnackInput {
        val receipts: Flow<UIStatus?>
        val labels: Flow<PaymentIntent?>
        val statusEvents: Flow<UIStatus?>
        val itemStatuses: Flow<ErrorType>
        val events: Flow<String>
        val messages: Flow<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams>
    }

    interface SnackResult {
        val flow: Flow<ActionDispatcher>
    }
}
