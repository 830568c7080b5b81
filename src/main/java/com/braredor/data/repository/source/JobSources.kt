package com.braredor.data.repository.source

/** Where a referral request comes from: the deferred job services send it (model/job). */
enum class ReferralSource {
    JOB;

    companion object {
        fun fromJob() = JOB
    }
}

/** Where a payment request comes from: the deferred payment job (model/job/PaymentJobService). */
enum class PaymentSource {
    JOB;

    companion object {
        fun fromJob() = JOB
    }
}
