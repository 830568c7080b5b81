/*
 * Runs a deferred address update as a dispatcher job. onStartJob applies the same skip, extras,
 * nonzero id, repository and deadline checks as the other job services. On the "address_" tag
 * prefix it attaches an AddressObserver to addressLiveData, then calls updateAddress with the
 * optional code and floor. The observer finishes the job once its request id reaches a final
 * status.
 */
package com.braredor.model.job

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.model.AddressData
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

class AddressJobService : BaseJobService() {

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
                .addressRepository() ?: return false

        if (expired) {
            return false
        }

        return when (JobTags.prefixOf(params.tag)) {
            "address_" -> {
                // A missing key and a stored null both read as null, and either is passed to
                // updateAddress unchanged.
                val code = extras.getString("service_param_code", null)
                val floor = extras.getString("service_param_floor", null)

                val liveData = repository.addressLiveData()
                observer = AddressObserver(id, liveData, this, params)
                // Attached before updateAddress, so a result posted during that call is still
                // seen.
                liveData.observeForever(observer)
                repository.updateAddress(id, code, floor)
                true
            }
            else -> false
        }
    }

    /**
     * Holds the latest observer; each AddressObserver removes itself once a final status arrives.
     */
    private lateinit var observer: Observer<Resource<AddressData>>

    /**
     * Ends the job only on a value that has its own request id and a JOB_SCHEDULER, SUCCESS or
     * ERROR status, and detaches itself first.
     */
    private class AddressObserver(private val jobId: Int,
                                   private val data: LiveData<Resource<AddressData>>,
                                   private val service: AddressJobService,
                                   private val params: JobParameters) : Observer<Resource<AddressData>> {

        override fun onChanged(thiz: Resource<AddressData>) {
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
         * Writes both keys even for null values; the id and deadline keys that onStartJob also
         * needs are not written here.
         */
        fun putCodeAndFloor(data: Bundle, code: String?, floor: String?) {
            data.putString("service_param_code", code)
            data.putString("service_param_floor", floor)
        }
    }
}
