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
import org.koin.core.Koin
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
                call()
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
