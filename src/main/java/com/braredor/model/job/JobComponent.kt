package com.braredor.model.job

import abuse.AbuseRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.address.AddressRepository
import app.fetch.DataResource
import app.model.Charter
import app.repository.charter.ChartRepository
import app.sybebex.repository.SybebexRepository
import com.braredor.BraredorApp
import com.braredor.data.model.AbuseData
import com.braredor.data.model.AddressData
import com.braredor.data.model.CardData
import com.braredor.data.model.SybebexData
import com.braredor.data.task.SybebexTask
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.core.Koin
import app.model.PayDay
import app.payday.PayDayRepositoryContract
import app.payment.repository.PaymentActionRepository
import app.payment.repository.PaymentIntentRepository2
import app.state.TimeSchedule
import com.braredor.data.entity.CommunityModel
import com.braredor.data.entity.PaymentCharge
import com.braredor.data.entity.PaymentIntentCancel
import com.braredor.data.repository.source.PaymentSource
import com.braredor.data.repository.source.ReferralSource
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.data.config.PaymentActionRepositoryConfig
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.util.LocalTimeSchedule
import elderel.repository.ElderelRepository
import favorite.FavoriteRepository2
import pelsavex.PelsavexRepository2
import java.util.Date

/** Job tags are a base naming the work and the id it runs for ("abuse_42"): the base is all up to the last '_'. */
object JobTags {
    fun prefixOf(tag: String): String = tag.substring(0, tag.lastIndexOf('_') + 1)
}

fun String.asJobTagBase(): String = JobTags.prefixOf(this)

/** The repositories the job services run their deferred requests through (the app's Koin graph). */
class JobComponent(private val koin: Koin) {
    fun abuseRepository() = AbuseJobRepository(koin.get())
    fun addressRepository() = AddressJobRepository(koin.get())
    fun cardRepository() = CardJobRepository(koin.get())
    fun sybebexRepository() = SybebexJobRepository(koin.get())
    fun charterRepository() = CharterJobRepository(koin.get())
    fun paymentRepository() = PaymentJobRepository(koin.get(), koin.get(), koin.get())
    fun referralRepository() = ReferralJobRepository(koin.get())
    fun eldeRelRepository() = ElderelJobRepository(koin.get())
    fun babysitterRepository() = FavoriteJobRepository(koin.get())
}

fun BraredorApp.component() = JobComponent(koin.koin)

fun BraredorApp.appComponent() = component()

/**
 * Runs one request on a repository whose results come out on a shared flow, and posts the result
 * matched by its request to the LiveData under the job's id (LOADING first, ERROR if it throws).
 */
internal class JobResults<T> {
    val liveData = MutableLiveData<Resource<T>>()

    @Suppress("UNCHECKED_CAST")
    fun run(id: Int, results: Flow<DataResource>, request: Any, task: Any? = null, call: suspend () -> Unit) {
        liveData.postValue(Resource(ResourceStatus.LOADING, id = id, task = task))
        scope.launch {
            val result = try {
                val done = async(start = CoroutineStart.UNDISPATCHED) {
                    results.first { it.request == request && it.status != ResourceStatus.LOADING }
                }
                try { call() } catch (e: Exception) { done.cancel(); throw e }
                done.await().let { Resource(it.status, it.data as? T, id, task) }
            } catch (e: Exception) {
                Resource<T>(ResourceStatus.ERROR, id = id, task = task)
            }
            liveData.postValue(result)
        }
    }

    companion object {
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}

class AbuseJobRepository(private val repository: AbuseRepository) {
    private val abuse = JobResults<AbuseData>()
    private val unbook = JobResults<AbuseData>()

    fun abuseLiveData(): LiveData<Resource<AbuseData>> = abuse.liveData
    fun unbookLiveData(): LiveData<Resource<AbuseData>> = unbook.liveData

    fun reportAbuse(userId: Int, reason: String) = reportSybebexAbuse(null, userId, reason)

    fun reportSybebexAbuse(sybebexId: Int?, userId: Int, reason: String) =
        post(abuse, userId, AbuseRepositoryConfig.PostParam(sybebexId, null, userId, reason))

    /** An unbooking is posted as an abuse report marked the way the unbook dialog marks it. */
    fun unbook(sybebexId: Int, userId: Int, reason: String) =
        post(unbook, userId, AbuseRepositoryConfig.PostParam(sybebexId, null, userId, "[UNBOOK]: $reason"))

    private fun post(into: JobResults<AbuseData>, id: Int, params: AbuseRepositoryConfig.PostParam) =
        into.run(id, repository.flow, params) { repository.post(params) }
}

class AddressJobRepository(private val repository: AddressRepository) {
    private val results = JobResults<AddressData>()

    fun addressLiveData(): LiveData<Resource<AddressData>> = results.liveData

    fun updateAddress(addressId: Int, code: String?, floor: String?) {
        val params = AddressConfigs.PutInfoParams(addressId, code, floor)
        results.run(addressId, repository.putFlow, params) { repository.putInfo(params) }
    }
}

class CardJobRepository(private val repository: CreditCardRepository) {
    private val results = JobResults<CardData>()

    fun cardLiveData(): LiveData<Resource<CardData>> = results.liveData

    fun syncCard(userId: Int) {
        val params = CardConfig.BillingEvent(userId)
        results.run(userId, repository.cardFlow, params) { repository.fetchCard(params) }
    }
}

class SybebexJobRepository(private val repository: SybebexRepository) {
    private val results = JobResults<SybebexData>()

    fun sybebexLiveData(): LiveData<Resource<SybebexData>> = results.liveData

    fun updateTime(sybebexId: Int, start: Date, end: Date, task: SybebexTask) {
        val params = PutTimeParams(sybebexId, start.toBirthday(), end.toBirthday())
        results.run(sybebexId, repository.putFlow, params, task) { repository.putTime(params) }
    }

    private fun Date.toBirthday() =
        Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.currentSystemDefault())
}

class CharterJobRepository(private val repository: ChartRepository) {
    private val results = JobResults<Charter>()

    fun signCharterLiveData(): LiveData<Resource<Charter>> = results.liveData

    fun signCharter(userId: Int) {
        val params = CharterPostParams(userId)
        results.run(userId, repository.results, params) { repository.post(params) }
    }
}

class PaymentJobRepository(
    private val payDays: PayDayRepositoryContract,
    private val intents: PaymentIntentRepository2,
    private val actions: PaymentActionRepository
) {
    private val payDay = JobResults<PayDay>()
    private val charge = JobResults<PaymentCharge>()
    private val intentSuccess = JobResults<com.braredor.data.entity.SybebexData>()
    private val intentCancel = JobResults<PaymentIntentCancel>()

    fun payDayLiveData(): LiveData<Resource<PayDay>> = payDay.liveData
    fun chargeLiveData(): LiveData<Resource<PaymentCharge>> = charge.liveData
    fun paymentIntentSuccessLiveData(): LiveData<Resource<com.braredor.data.entity.SybebexData>> = intentSuccess.liveData
    fun paymentIntentCancelLiveData(): LiveData<Resource<PaymentIntentCancel>> = intentCancel.liveData

    fun setPayDayActive(payDayId: Int, active: Boolean) {
        val params = PayDayRepositoryConfig.PutActiveParams(payDayId, active)
        payDay.run(payDayId, payDays.outputFlow.filterIsInstance(), params) { payDays.putActive(params) }
    }

    fun setPayDayTime(payDayId: Int, timeSchedule: TimeSchedule) {
        val params = PayDayRepositoryConfig.PutTimeParams(
            payDayId, LocalTimeSchedule(0, timeSchedule.startTime, timeSchedule.endTime))
        payDay.run(payDayId, payDays.outputFlow.filterIsInstance(), params) { payDays.putTime(params) }
    }

    /** Stripe settles the intent; the job reads it back from /payment_intent/{id}. */
    fun paymentIntentSuccess(paymentIntentId: Int, source: PaymentSource) {
        val params = RepositoryConfigDefaults.PaymentIntentGetParam(
            paymentIntentId, RepositoryConfigDefaults.sybebexDefaultConfig)
        intentSuccess.run(paymentIntentId, intents.intentFlow, params, source) { intents.get(params) }
    }

    fun payByCash(sybebexId: Int, currency: String, amount: Int) {
        val params = PaymentActionRepositoryConfig.PostCashParams(sybebexId, currency, amount)
        charge.run(sybebexId, actions.cashFlow, params) { actions.postCash(params) }
    }

    fun cancelPaymentIntent(paymentIntentId: Int, stripeId: String) {
        val params = PaymentActionRepositoryConfig.CancelParams(paymentIntentId, stripeId)
        intentCancel.run(paymentIntentId, actions.cancelFlow, params) { actions.cancel(params) }
    }
}

/** Godparent requests (pelsavex): one pending request, or several at once. */
class ReferralJobRepository(private val repository: PelsavexRepository2) {
    private val askPelsavex = JobResults<CommunityModel>()
    private val askGodparents = JobResults<CommunityModel>()

    fun askPelsavexLiveData(): LiveData<Resource<CommunityModel>> = askPelsavex.liveData
    fun askGodparentsLiveData(): LiveData<Resource<CommunityModel>> = askGodparents.liveData

    fun askPelsavex(userId: Int, pelsavexId: Int, source: ReferralSource) {
        val params = PelsavexRepositoryConfig.PostParam(userId, pelsavexId, PelsavexRepositoryConfig.expandFour)
        askPelsavex.run(pelsavexId, repository.postPendingResults, params, source) { repository.postPending(params) }
    }

    fun askGodparents(userId: Int, userIds: List<Int>) {
        val params = PelsavexRepositoryConfig.PostParams(userId, userIds)
        askGodparents.run(userId, repository.postPendingsResults, params) { repository.postPendings(params) }
    }
}

/** Godchildren (elderel): accept one, or decline a pending one. */
class ElderelJobRepository(private val repository: ElderelRepository) {
    private val add = JobResults<CommunityModel>()
    private val decline = JobResults<CommunityModel>()

    fun addElderelLiveData(): LiveData<Resource<CommunityModel>> = add.liveData
    fun declineElderelLiveData(): LiveData<Resource<CommunityModel>> = decline.liveData

    fun addElderel(userId: Int, elderelId: Int, source: ReferralSource) {
        val params = ElderelRepositoryConfig.PostElderelParams(userId, elderelId, ElderelRepositoryConfig.plainExpand)
        add.run(elderelId, repository.postFlow, params, source) { repository.postElderel(params) }
    }

    fun declineElderel(userId: Int, elderelId: Int, source: ReferralSource) {
        val params = ElderelRepositoryConfig.DeletePendingElderelParams(
            userId, elderelId, ElderelRepositoryConfig.deletePairExpand)
        decline.run(elderelId, repository.deletePendingFlow, params, source) { repository.deletePendingElderel(params) }
    }
}

/** Favorite babysitters: add one, or accept a suggested one. */
class FavoriteJobRepository(private val repository: FavoriteRepository2) {
    private val add = JobResults<CommunityModel>()
    private val addSuggested = JobResults<CommunityModel>()

    fun addFavoriteLiveData(): LiveData<Resource<CommunityModel>> = add.liveData
    fun addSuggestedFavoriteLiveData(): LiveData<Resource<CommunityModel>> = addSuggested.liveData

    fun addFavorite(userId: Int, babysitterId: Int, source: ReferralSource) {
        val params = AppConfig.AddFavoriteParam(userId, babysitterId, UserRepositoryConfig.userIdConfig)
        add.run(babysitterId, repository.postFlow, params, source) { repository.postBS(params) }
    }

    fun addSuggestedFavorite(userId: Int, babysitterId: Int, source: ReferralSource) {
        val params = AppConfig.AddSuggestedFavoriteParam(userId, babysitterId, AppConfig.favoriteExpand)
        addSuggested.run(babysitterId, repository.postSuggestedFlow, params, source) { repository.postSuggestedBS(params) }
    }
}
