/*
 * Accepts no work: startJob returns false at once and sends no request.
 */
package com.braredor.model.job

import com.firebase.jobdispatcher.JobParameters

class ReviewJobService : BaseJobService() {

    override fun startJob(params: JobParameters): Boolean {
        return false
    }
}
