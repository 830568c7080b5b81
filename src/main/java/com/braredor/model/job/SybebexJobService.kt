/*
 * Runs a deferred time-range update for one sybebex id as a dispatcher job. onStartJob applies the
 * same skip, extras, nonzero id, repository and deadline checks as the other job services, then on
 * the "sybebex_time_" prefix reads a start and an end time, both required. It creates a task,
 * attaches a SybebexObserver to sybebexLiveData and calls updateTime with that task. The observer
 * finishes the job only on a final status that carries both the request id and that task.
 * putTimeRange writes the two times the branch reads.
 */
package com.braredor.model.job

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.model.SybebexData
import com.braredor.data.repository.sybebex.SybebexTasks
import com.braredor.data.task.SybebexTask
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar
import java.util.Date

class SybebexJobService : BaseJobService() {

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
                .sybebexRepository() ?: return false

        if (expired) {
            return false
        }

        return when (JobTags.prefixOf(params.tag)) {
            "sybebex_time_" -> {
                // -1 marks a missing time, so a Date stored as -1, one millisecond before the
                // epoch, also reads as missing.
                val start = extras.getLong("service_param_start", -1L).takeIf { it != -1L }
                        ?.run { Date(this) }
                val end = extras.getLong("service_param_end", -1L).takeIf { it != -1L }
                        ?.run { Date(this) }
                if (start == null || end == null) {
                    // With either time missing, no observer is attached and the job ends.
                    false
                } else {
                    val liveData = repository.sybebexLiveData()
                    // This task instance marks the result of this request among other sybebex
                    // updates.
                    val task = SybebexTasks.updateTimeTask()
                    observer = SybebexObserver(id, task, liveData, this, params)
                    liveData.observeForever(observer)
                    repository.updateTime(id, start, end, task)
                    true
                }
            }
            else -> false
        }
    }

    /**
     * Holds the latest observer; each SybebexObserver removes itself once a final status arrives.
     */
    private lateinit var observer: Observer<Resource<SybebexData>>

    /**
     * The task check uses equals through !=, so the way SybebexTask defines equality decides which
     * results count.
     */
    private class SybebexObserver(private val jobId: Int,
                                      private val task: SybebexTask,
                                      private val data: LiveData<Resource<SybebexData>>,
                                      private val service: SybebexJobService,
                                      private val params: JobParameters) : Observer<Resource<SybebexData>> {

        override fun onChanged(thiz: Resource<SybebexData>) {
            if (thiz == null) {
                return
            }
            if (thiz.requestId() != jobId) {
                return
            }
            // The same sybebex id can carry results from other tasks, so a matching task is
            // required too.
            if (thiz.task() != task) {
                return
            }

            when (thiz.status()) {
                ResourceStatus.JOB_SCHEDULER,
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    // Detaching first keeps a later value from calling finishJob again for the
                    // same params.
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
         * Stores both Dates as epoch milliseconds, which onStartJob turns back into Dates; the id
         * and deadline keys are not written here.
         */
        fun putTimeRange(data: Bundle, localStartTime: Date, localEndTime: Date) {
            data.putLong("service_param_start", localStartTime.time)
            data.putLong("service_param_end", localEndTime.time)
        }
    }
}
