/*
 * startJob applies the same gates as the other job services: jobs enabled, an unexpired deadline
 * and a nonzero id. It then maps the reduced tag to one repository call. For each call, observe
 * builds a single shared observer, and observeForever attaches it before the request is sent. That
 * observer detaches itself and calls finishJob when a terminal status arrives.
 */
package com.braredor.model.job

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.BaseApplication
import com.braredor.data.entity.CommunityModel
import com.braredor.data.repository.source.ReferralSource
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.firebase.jobdispatcher.JobParameters
import java.util.Calendar

/**
 * Runs deferred referral, favorite and elderel requests. The companion helpers write the extras
 * that startJob reads back.
 */
class ReferralJobService : BaseJobService() {
    companion object {
        /**
         * Read only by the ask_godparents_ branch, which sends nothing when this list is absent.
         */
        fun putListIds(data: Bundle, listIds: ArrayList<Int>) {
            data.putIntegerArrayList("list_user_id", listIds)
        }

        /**
         * Every branch reads this as the acting user; if it was never written, getInt yields 0 and
         * that 0 is sent.
         */
        fun putCurrentUserId(data: Bundle, currentUserId: Int) {
            data.putInt("current_user_id", currentUserId)
        }
    }
    /**
     * Set by observe and then attached by the caller; because it is lateinit, reading it before
     * observe has run throws UninitializedPropertyAccessException.
     */
    private lateinit var observer: Observer<Resource<CommunityModel>>

    override fun startJob(params: JobParameters): Boolean {
        var isAbort = (applicationContext as? BaseApplication)?.isJobsDisabled ?: false

        if (!isAbort) {
            val data = params.extras

            if (data != null) {
                val now = Calendar.getInstance().timeInMillis
                val deadLine = data.getLong("service_deadline")
                // An absent deadline reads as 0 and so always aborts; for example deadline 100
                // against now 200 gives true.
                isAbort = deadLine < now
                val serviceParamId = data.getInt("service_param_id", 0)
                // Declared outside the id check but returned only from inside it; every other path
                // falls through to the final false.
                var isSync = false
                if (serviceParamId != 0) {
                    val referralRepository = (applicationContext as BaseApplication).component().referralRepository()
                    val eldeRelRepository = (applicationContext as BaseApplication).component().eldeRelRepository()
                    val babysitterRepository = (applicationContext as BaseApplication).component().babysitterRepository()

                    if (!isAbort) {
                        val currentUserId = data.getInt("current_user_id")
                        val tag = params.tag
                        // Each branch sets isSync together with sending its request, so true means
                        // an observer was attached and a request was sent.
                        when (tag.asJobTagBase()) {
                            "ask_pelsavex_" -> {
                                isSync = true
                                val referralLiveData = referralRepository.askPelsavexLiveData()
                                // observe must run before observeForever, since observeForever
                                // reads the field that observe assigns.
                                this.observe(referralLiveData, params)
                                referralLiveData.observeForever(observer)
                                // The id from service_param_id is passed as the second argument,
                                // after the current user id.
                                referralRepository.askPelsavex(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "ask_godparents_" -> {
                                // The observer is registered only after the list is found. If the
                                // list is absent, nothing is registered and no request is sent.
                                val referralLiveData = referralRepository.askGodparentsLiveData()
                                val listUser = data.getIntegerArrayList("list_user_id")
                                listUser?.let {
                                    isSync = true
                                    observe(referralLiveData, params)
                                    referralLiveData.observeForever(observer)
                                    referralRepository.askGodparents(
                                        currentUserId,
                                        it
                                    )
                                }
                            }
                            "add_favorite_" -> {
                                isSync = true
                                // The favorite branches use the babysitter repository, not the
                                // referral one, and so have their own LiveData.
                                val babysitterLiveData = babysitterRepository.addFavoriteLiveData()
                                observe(babysitterLiveData, params)
                                babysitterLiveData.observeForever(observer)
                                babysitterRepository.addFavorite(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "add_suggested_favorite_babysitter_" -> {
                                isSync = true
                                val babysitterLiveData = babysitterRepository.addSuggestedFavoriteLiveData()
                                observe(babysitterLiveData, params)
                                babysitterLiveData.observeForever(observer)
                                babysitterRepository.addSuggestedFavorite(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "add_elderel_" -> {
                                isSync = true
                                // Both elderel requests go through the elderel repository; add and
                                // decline each have their own LiveData.
                                val eldeRelLiveData = eldeRelRepository.addElderelLiveData()
                                observe(eldeRelLiveData, params)
                                eldeRelLiveData.observeForever(observer)
                                eldeRelRepository.addElderel(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "decline_elderel_" -> {
                                isSync = true
                                val eldeRelLiveData = eldeRelRepository.declineElderelLiveData()
                                observe(eldeRelLiveData, params)
                                eldeRelLiveData.observeForever(observer)
                                eldeRelRepository.declineElderel(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "add_pending_elderel_" -> {
                                // This uses the same addElderel call and LiveData as
                                // add_elderel_.
                                isSync = true
                                val eldeRelLiveData = eldeRelRepository.addElderelLiveData()
                                observe(eldeRelLiveData, params)
                                eldeRelLiveData.observeForever(observer)
                                eldeRelRepository.addElderel(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            "add_suggested_elderel_" -> {
                                // This also uses the same addElderel call and LiveData as
                                // add_elderel_.
                                isSync = true
                                val eldeRelLiveData = eldeRelRepository.addElderelLiveData()
                                observe(eldeRelLiveData, params)
                                eldeRelLiveData.observeForever(observer)
                                eldeRelRepository.addElderel(
                                    currentUserId,
                                    serviceParamId,
                                    ReferralSource.fromJob()
                                )
                            }
                            else -> {
                            }
                        }
                        // A tag with no matching branch, or ask_godparents_ without a list,
                        // returns false here.
                        return isSync
                    }
                }
            }
        }

        return false
    }

    // Stops observing and finishes the job once the request has completed
    private fun observe(liveData: LiveData<Resource<CommunityModel>>, params: JobParameters) {
        this.observer = object : Observer<Resource<CommunityModel>> {
            override fun onChanged(resource: Resource<CommunityModel>) {
                resource?.let {
                    // Any other status leaves the observer attached until a terminal one arrives.
                    when(it.status) {
                        ResourceStatus.ERROR, ResourceStatus.JOB_SCHEDULER, ResourceStatus.SUCCESS -> {
                            // This removes this observer itself.
                            liveData.removeObserver(this)
                            // The qualified this is needed because a bare this here refers to the
                            // anonymous observer.
                            this@ReferralJobService.finishJob(params)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
