// Stand-in for firebase-jobdispatcher (not served on Maven Central): the job service base and the job's
// parameters, with only the members the app calls. A job is started by calling onStartJob on the service.
package com.firebase.jobdispatcher

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

interface JobParameters {
    val tag: String
    val extras: Bundle?
}

abstract class JobService : Service() {
    abstract fun onStartJob(job: JobParameters): Boolean

    abstract fun onStopJob(job: JobParameters): Boolean

    /** Called by the job when its work is done; a stand-in has no scheduler to reschedule with. */
    open fun jobFinished(job: JobParameters, needsReschedule: Boolean) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
