package app.account

import app.model.Kyc

sealed class VerificationStatus {
    /** The status is `verified`. */
    data object Valid : VerificationStatus()

    /** The status is `pending`. */
    data object Pending : VerificationStatus()

    /** The status is `unverified`. */
    data object Error : VerificationStatus()

    /** No verification was started, or the status is unknown. */
    data object Nonexistent : VerificationStatus()

    companion object Parser {
        fun parse(kyc: Kyc?): VerificationStatus {
            if (kyc == null) {
                return Nonexistent
            }

            // A kycStarted of null or false means Nonexistent, whatever the status holds.
            if (kyc.isKycStarted != true) {
                return Nonexistent
            }

            // Exact, case-sensitive match; a null or unknown status becomes Nonexistent.
            return when (kyc.status) {
                "verified" -> Valid

                "pending" -> Pending

                "unverified" -> Error

                else -> Nonexistent
            }
        }
    }
}
