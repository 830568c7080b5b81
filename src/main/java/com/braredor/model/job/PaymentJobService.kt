/*
 * Replays deferred payment requests that were stored as job extras. The companion helpers write
 * the extras that startJob reads back. startJob checks that jobs are enabled, that the deadline
 * has not passed, and that a nonzero id and a repository exist. It then picks a branch by the
 * reduced tag, registers an observer on the matching repository LiveData and sends one request.
 * Each observer ignores updates for other ids and, on ERROR, JOB_SCHEDULER or SUCCESS, detaches
 * itself and calls finishJob. The returned Boolean tells whether a request was sent.
 */
package com.braredor.model.job

import android.os.Bundle
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.entity.SybebexData
import app.model.PayDay
import com.braredor.data.entity.PaymentCharge
import com.braredor.data.entity.PaymentIntentCancel
import com.braredor.data.repository.source.PaymentSource
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import app.state.TimeSchedule
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

@Suppress("MemberVisibilityCanBePrivate")
class PaymentJobService : BaseJobService() {
    companion object {
        /**
         * Read back by the payment_pay_day_active_ branch; if it was never written, that branch
         * sends active = false, because Bundle.getBoolean defaults to false.
         */
        fun putActive(data: Bundle, active: Boolean) {
            data.putBoolean("service_param_active", active)
        }

        /**
         * The payment_pay_day_time_ branch needs both strings; if either is missing, it sends no
         * time request.
         */
        fun putTimeSchedule(data: Bundle, timeSchedule: TimeSchedule) {
            data.putString("service_param_start", timeSchedule.start)
            data.putString("service_param_end", timeSchedule.end)
        }

        /**
         * Read by payment_pay_by_cash_; the currency is required, while a missing amount is sent
         * as 0.
         */
        fun putCash(data: Bundle, currency: String, amount: Int) {
            data.putString("service_param_currency", currency)
            data.putInt("service_param_amount", amount)
        }

        /**
         * Read by payment_pay_by_intent_cancel_, which sends nothing without it. None of these
         * helpers write service_param_id or service_deadline, which startJob also needs.
         */
        fun putPaymentIntentStripeId(data: Bundle, paymentIntentStripeId: String) {
            data.putString("service_param_stripe_id", paymentIntentStripeId)
        }
    }
    /**
     * The observers are fields so each lambda can remove itself. observerPayDay is shared by the
     * two pay-day branches, which works because a single startJob call runs only one branch.
     */
    private lateinit var observerPayDay: Observer<Resource<PayDay>>
    private lateinit var observerCharge: Observer<Resource<PaymentCharge>>
    private lateinit var observerPaymentIntentCancel: Observer<Resource<PaymentIntentCancel>>
    private lateinit var observerPaymentIntentSuccess: Observer<Resource<SybebexData>>

    override fun startJob (params: JobParameters): Boolean {
        // If jobs are switched off in the application, the job ends with false before any extras
        // are read.
        val isAbort = (applicationContext as? BaseApplication)?.isJobsDisabled ?: false
        if (!isAbort) {
            val data = params.extras
            if (data != null) {
                val now = Calendar.getInstance().timeInMillis
                // A missing deadline reads as 0 and so always counts as passed; for example
                // deadline 5000 with now 6000 aborts.
                val deadLine = data.getLong("service_deadline")
                // This inner isAbort shadows the outer val of the same name, so only the deadline
                // result reaches the check below.
                var isAbort = deadLine < now
                // 0 also stands for a missing id, so a job stored with id 0 never runs.
                val serviceParamId = data.getInt("service_param_id", 0)
                if (serviceParamId != 0) {
                    // A null repository is caught by the check below and ends with false.
                    val paymentRepo = (applicationContext as BaseApplication).component().paymentRepository()
                    if (paymentRepo != null && !isAbort) {
                        val tag = params.tag
                        // Set by each branch that sends a request; the time branch sets it only
                        // after both strings were found.
                        var isSync = false
                        // asJobTagBase reduces the job tag to a key; a key with no match falls
                        // into the empty else branch and returns false.
                        when (tag.asJobTagBase()) {
                            "payment_pay_day_active_" -> {
                                val liveData = paymentRepo.payDayLiveData()

                                observerPayDay = Observer<Resource<PayDay>> { res ->
                                    if (res != null && res.id == serviceParamId) {
                                        // Any other status leaves the observer attached, waiting
                                        // for a later update.
                                        when (res.status) {
                                            ResourceStatus.ERROR,
                                            ResourceStatus.JOB_SCHEDULER,
                                            ResourceStatus.SUCCESS -> {
                                                liveData.removeObserver(observerPayDay)
                                                finishJob(params)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                // Registered before the request goes out, so the observer is
                                // present when that request's updates arrive.
                                liveData.observeForever(observerPayDay)

                                paymentRepo.setPayDayActive(serviceParamId,
                                    active = data.getBoolean("service_param_active")
                                )
                                isSync = true
                            }
                            "payment_pay_day_time_" -> {
                                val liveData = paymentRepo.payDayLiveData()

                                observerPayDay = Observer<Resource<PayDay>> { res ->
                                    if (res != null && res.id == serviceParamId) {
                                        when (res.status) {
                                            ResourceStatus.ERROR,
                                            ResourceStatus.JOB_SCHEDULER,
                                            ResourceStatus.SUCCESS -> {
                                                liveData.removeObserver(observerPayDay)
                                                finishJob(params)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                // Registered before the extras are checked; the removal below
                                // undoes it when the request cannot be built.
                                liveData.observeForever(observerPayDay)

                                var sSchedule = data.getString("service_param_start", null)
                                if (sSchedule != null) {
                                    val sEnd = data.getString("service_param_end", null)
                                    if (sEnd != null) {
                                        paymentRepo.setPayDayTime(serviceParamId,
                                            TimeSchedule(sSchedule, sEnd))
                                        isSync = true
                                    }
                                }
                                // Without this removal the observer would stay on the shared
                                // LiveData even though this job sent no request.
                                if (!isSync) {
                                    liveData.removeObserver(observerPayDay)
                                }
                            }
                            "payment_pay_by_cash_" -> {
                                val currency = data.getString("service_param_currency", null)
                                if (currency != null) {

                                    // A missing amount becomes 0 and is still sent.
                                    val amount = data.getInt("service_param_amount", 0)

                                    val liveData = paymentRepo.chargeLiveData()

                                    observerCharge = Observer<Resource<PaymentCharge>> { res ->
                                        if (res != null && res.id == serviceParamId) {
                                            when (res.status) {
                                                ResourceStatus.ERROR,
                                                ResourceStatus.JOB_SCHEDULER,
                                                ResourceStatus.SUCCESS -> {
                                                    liveData.removeObserver(observerCharge)
                                                    finishJob(params)
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                    liveData.observeForever(observerCharge)

                                    // The observer above matches results by serviceParamId alone,
                                    // so this call must report its result under that same id.
                                    paymentRepo.payByCash(serviceParamId, currency, amount)
                                    isSync = true
                                }
                            }
                            "payment_pay_by_intent_success_" -> {
                                val liveData = paymentRepo.paymentIntentSuccessLiveData()

                                observerPaymentIntentSuccess = Observer<Resource<SybebexData>> { res ->
                                    if (res != null && res.id == serviceParamId) {
                                        when (res.status) {
                                            ResourceStatus.ERROR,
                                            ResourceStatus.JOB_SCHEDULER,
                                            ResourceStatus.SUCCESS -> {
                                                liveData.removeObserver(observerPaymentIntentSuccess)
                                                finishJob(params)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                liveData.observeForever(observerPaymentIntentSuccess)
                                // Needs no extra beyond the id, and passes PaymentSource.fromJob()
                                // as its source.
                                paymentRepo.paymentIntentSuccess(serviceParamId, PaymentSource.fromJob())
                                isSync = true
                            }
                            "payment_pay_by_intent_cancel_" -> {
                                // Without this string the branch sends nothing and leaves isSync
                                // false, so the method returns false.
                                val stripeId = data.getString("service_param_stripe_id", null)
                                if (stripeId != null) {

                                    val liveData = paymentRepo.paymentIntentCancelLiveData()

                                    observerPaymentIntentCancel = Observer<Resource<PaymentIntentCancel>> { res ->
                                        if (res != null && res.id == serviceParamId) {
                                            when (res.status) {
                                                ResourceStatus.ERROR,
                                                ResourceStatus.JOB_SCHEDULER,
                                                ResourceStatus.SUCCESS -> {
                                                    liveData.removeObserver(observerPaymentIntentCancel)
                                                    finishJob(params)
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                    liveData.observeForever(observerPaymentIntentCancel)

                                    paymentRepo.cancelPaymentIntent(serviceParamId, stripeId)
                                    isSync = true
                                }
                            }
                            else -> {
                            }
                        }
                        // Reached only when a repository exists and the deadline has not passed.
                        // The value is true only for the branches that sent a request.
                        return isSync
                    }
                }
            }
        }

        // Reached when jobs are disabled, extras are missing, the id is 0, the repository is null
        // or the deadline has passed.
        return false
    }
}
