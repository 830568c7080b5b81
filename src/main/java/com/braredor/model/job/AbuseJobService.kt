/*
 * Runs deferred abuse reports and unbook requests as dispatcher jobs. onStartJob reads the job's
 * extras and gives up when jobs are to be skipped, when the extras, a nonzero id or the repository
 * are missing, or when the deadline has passed; otherwise it picks a branch by tag prefix. Each
 * branch attaches an observer to a repository LiveData before sending its request, and that
 * observer waits for a final status on its own request id, detaches and calls finishJob. The
 * companion helpers write the sybebex id and reason extras that the branches read.
 */
package com.braredor.model.job

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.model.AbuseData
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

class AbuseJobService : BaseJobService() {

    /**
     * Returns true only after a request was sent, which leaves the job open until an observer
     * calls finishJob; every other exit returns false, so no work stays pending.
     */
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
        // 0 is the getInt default, so a missing id and an id of 0 both end the job.
        if (id == 0) {
            return false
        }
        val repository = (applicationContext as BaseApplication)
                .appComponent()
                .abuseRepository() ?: return false

        if (expired) {
            return false
        }

        // Any prefix other than the two below returns false without sending a request.
        return when (JobTags.prefixOf(params.tag)) {
            "abuse_" -> {
                // -1 means "no sybebex", so a stored id of -1 is treated as absent.
                val sybebexId = extras.getInt("service_param_sybebex_id", -1).takeIf { it != -1 }
                val reason = extras.getString("service_param_reason") ?: return false
                val liveData = repository.abuseLiveData()
                // The observer is stored before observing and before the request, so even an
                // immediate result reaches it and it removes itself.
                observer = AbuseObserver(id, liveData, this, params)
                liveData.observeForever(observer)
                when {
                    // With a sybebex id, the report is tied to that sybebex; otherwise it
                    // is a plain report.
                    sybebexId != null -> repository.reportSybebexAbuse(sybebexId, id, reason)
                    else -> repository.reportAbuse(id, reason)
                }
                true
            }
            "unbook_" -> {
                val sybebexId = extras.getInt("service_param_sybebex_id", -1).takeIf { it != -1 }
                val reason = extras.getString("service_param_reason")
                if (sybebexId == null || reason == null) {
                    return false
                }
                val liveData = repository.unbookLiveData()
                observer = UnbookObserver(id, liveData, this, params)
                liveData.observeForever(observer)
                repository.unbook(sybebexId, id, reason)
                true
            }
            else -> false
        }
    }

    /**
     * One slot per service instance; each observer removes itself when it
     * finishes.
     */
    private lateinit var observer: Observer<Resource<AbuseData>>

    /**
     * The shared LiveData also carries other requests' results, so with jobs for ids 5 and 7
     * running, the observer for 5 ignores a result for 7.
     */
    private class AbuseObserver(private val jobId: Int,
                                private val data: LiveData<Resource<AbuseData>>,
                                private val service: AbuseJobService,
                                private val params: JobParameters) : Observer<Resource<AbuseData>> {

        override fun onChanged(thiz: Resource<AbuseData>) {
            if (thiz == null) {
                return
            }
            if (thiz.requestId() != jobId) {
                return
            }

            // Any status other than these three leaves the observer attached to wait for a later
            // value.
            when (thiz.status()) {
                ResourceStatus.JOB_SCHEDULER,
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    // observeForever has no lifecycle to end it, so only this removal stops
                    // further callbacks.
                    data.removeObserver(this)
                    service.finishJob(params)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Filters and finishes the same way as AbuseObserver, but is attached to unbookLiveData.
     */
    private class UnbookObserver(private val jobId: Int,
                                 private val data: LiveData<Resource<AbuseData>>,
                                 private val service: AbuseJobService,
                                 private val params: JobParameters) : Observer<Resource<AbuseData>> {

        override fun onChanged(thiz: Resource<AbuseData>) {
            if (thiz == null) {
                return
            }
            if (thiz.requestId() != jobId) {
                return
            }

            when (thiz.status()) {
                ResourceStatus.JOB_SCHEDULER,
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    data.removeObserver(this)
                    service.finishJob(params)
                }
                else -> {
                }
            }
        }
    }

    companion object {

        /**
         * The sybebex id key is left out when it is null, so the reader gets -1 and treats it
         * as absent.
         */
        fun putAbuseParams(data: Bundle, sybebexId: Int? = null, reason: String) {
            if (sybebexId != null) {
                data.putInt("service_param_sybebex_id", sybebexId)
            }
            data.putString("service_param_reason", reason)
        }

        /**
         * Writes the same keys as putAbuseParams; the unbook branch needs both, so a null
         * sybebexId here makes that job return false.
         */
        fun putReasonParams(data: Bundle, sybebexId: Int?, reason: String) {
            if (sybebexId != null) {
                data.putInt("service_param_sybebex_id", sybebexId)
            }
            data.putString("service_param_reason", reason)
        }
    }
}
