/*
 * Identity verification states that the KYC mapper derives from the record's status string.
 */
package data.util

sealed class VerificationStatus {
    object Unverified : VerificationStatus()
    object NotSubmitted : VerificationStatus()
    object VerificationPending : VerificationStatus()
    object Verified : VerificationStatus()
}
