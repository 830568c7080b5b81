/*
 * Listing states returned by the sybebex status mappers; each case is a singleton carrying no
 * data.
 */
package data.util

sealed class ListingStatus {
    object Unmatched : ListingStatus()
    object Rejected : ListingStatus()
    object Selected : ListingStatus()
    object Messaged : ListingStatus()
    object Flagged : ListingStatus()
    object Completed : ListingStatus()
    object Pending : ListingStatus()
}
