/*
 * Runs a deferred charter-signing request. startJob checks that jobs are enabled, that the extras
 * carry an unexpired deadline and a nonzero id, and that the reduced tag is charter_signed_. It
 * then attaches an observer to the repository's sign LiveData and sends signCharter for that id.
 * The observer calls finishJob once a terminal status arrives for the same id.
 */
package com.braredor.model.job

import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import app.model.Charter
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

class CharterJobService : BaseJobService() {

    /**
     * Held as a field because the lambda removes itself, and a local val cannot refer to itself
     * inside its own initializer.
     */
    private lateinit var observerCharter: Observer<Resource<Charter>>

    override fun startJob (params: JobParameters): Boolean {
        var isAbort = (applicationContext as? BaseApplication)?.isJobsDisabled ?: false

        if (!isAbort) {
            val data = params.extras
            if (data != null) {
                val now = Calendar.getInstance().timeInMillis
                // An absent deadline reads as 0, which is below any current time, so the job
                // aborts; for example deadline 1000 with now 2000 gives isAbort true.
                val deadLine = data.getLong("service_deadline")
                isAbort = deadLine < now
                // Id 0 means the id is missing, so no request is made.
                val serviceParamId = data.getInt("service_param_id", 0)
                if (serviceParamId != 0) {
                    var charterRepo = (applicationContext as BaseApplication).component().charterRepository()

                    if (!isAbort) {
                        val tag = params.tag
                        when (tag.asJobTagBase()) {
                            "charter_signed_" -> {
                                val liveData = charterRepo.signCharterLiveData()
                                // Stops observing and finishes the job once the request for this id has completed
                                observerCharter = Observer<Resource<Charter>> { res ->
                                    if (res != null && res.id == serviceParamId) {
                                        when (res.status) {
                                            ResourceStatus.ERROR,
                                            ResourceStatus.JOB_SCHEDULER,
                                            ResourceStatus.SUCCESS -> {
                                                liveData.removeObserver(observerCharter)
                                                finishJob(params)
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                                // Attached before signCharter, so the observer is in place when
                                // that request's updates arrive.
                                liveData.observeForever(observerCharter)
                                charterRepo.signCharter(serviceParamId)
                                return true
                            }
                        }
                    }
                }
            }
        }

        // This is false when no request was started. Completion of a started request is reported
        // only through finishJob in the observer.
        return false
    }
}
