package com.braredor.model.job

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

/**
 * Base of the deferred job services: a job runs through onStartJob (startJob unless overridden)
 * and ends with finishJob, which is never rescheduled.
 */
abstract class BaseJobService : JobService() {

    open fun startJob(params: JobParameters): Boolean = false

    override fun onStartJob(job: JobParameters): Boolean = startJob(job)

    override fun onStopJob(job: JobParameters): Boolean = false

    fun finishJob(params: JobParameters) {
        jobFinished(params, false)
    }
}
