/*
 * Runs a deferred card sync for one id as a dispatcher job. onStartJob ends the job when jobs are
 * to be skipped, when the extras, a nonzero id or the card repository are missing, or when the
 * deadline has passed. On the "card_" tag prefix it attaches a CardObserver to cardLiveData, calls
 * syncCard and returns true. The observer finishes the job on a final status for its request id.
 */
package com.braredor.model.job

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.model.CardData
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

class CardJobService : BaseJobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val app = applicationContext as? BaseApplication
        if (app != null && app.shouldSkipJobs()) {
            return false
        }
        val extras = params.extras ?: return false
        val now = Calendar.getInstance()
        // the job is dropped once its deadline has passed
        val expired = extras.getLong("service_deadline") < now.timeInMillis
        val id = extras.getInt("service_param_id", 0)
        if (id == 0) {
            return false
        }
        val repository = (applicationContext as BaseApplication)
                .appComponent()
                .cardRepository() ?: return false

        if (expired) {
            return false
        }

        // This branch needs no extras beyond the id; any other prefix returns false.
        return when (JobTags.prefixOf(params.tag)) {
            "card_" -> {
                val data = repository.cardLiveData()
                observer = CardObserver(id, data, this, params)
                data.observeForever(observer)
                repository.syncCard(id)
                true
            }
            else -> false
        }
    }

    /**
     * Holds the latest observer; each CardObserver removes itself once a final status arrives.
     */
    private lateinit var observer: Observer<Resource<CardData>>

    private class CardObserver(private val jobId: Int,
                                private val data: LiveData<Resource<CardData>>,
                                private val service: CardJobService,
                                private val params: JobParameters) : Observer<Resource<CardData>> {

        override fun onChanged(thiz: Resource<CardData>) {
            if (thiz == null) {
                return
            }
            // Values for other request ids, and any status other than the three below, leave the
            // observer attached.
            if (thiz.requestId() != jobId) {
                return
            }

            when (thiz.status()) {
                ResourceStatus.JOB_SCHEDULER,
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    // Removed before finishJob so this forever-registered observer gets no later
                    // values.
                    data.removeObserver(this)
                    service.finishJob(params)
                }
                else -> {
                }
            }
        }
    }
}
