/*
 * Describes one sybebex feed: for each list it holds a nullable ApiRequest next to a nullable
 * String id, plus the numeric id that also serves as the identity key. The companion builds string
 * keys of the form "sybebex-feed_<list>_<id>" from a caller-supplied id. Each builder is a pure
 * string template with no state, so calls can happen in any order. The key builders and the field
 * pairs do not line up one to one.
 */
package app.model

import core.Identifiable

/**
 * As a data class, equality and hashing cover id and every request/id pair, so two feeds with the
 * same id but different loaded requests are not equal even though their keys match.
 */
data class SybebexFeed(
    override val id: Int,
    val parentBabysittings: ApiRequest?,
    val parentBabysittingsId: String?,

    val toRateBabysittings: ApiRequest?,
    val toRateBabysittingsId: String?,

    val parentChannelForBabysittings: ApiRequest?,
    val parentChannelForBabysittingsId: String?,

    val needToConfirmApplications: ApiRequest?,
    val needToConfirmApplicationsId: String?,

    val activeApplications: ApiRequest?,
    val activeApplicationsId: String?,

    val withdrawApplications: ApiRequest?,
    val withdrawApplicationsId: String?,

    val inactiveApplications: ApiRequest?,
    val inactiveApplicationsId: String?,

    val bookedBSBabysittings: ApiRequest?,
    val bookedBSBabysittingsId: String?,

    val historyBSBabysittings: ApiRequest?,
    val historyBSBabysittingsId: String?,

    val homePABabysittings: ApiRequest?,
    val homePABabysittingsId: String?,

    val historySuccessPABabysittings: ApiRequest?,
    val historySuccessPABabysittingsId: String?,

    val historyFailedPABabysittings: ApiRequest?,
    val historyFailedPABabysittingsId: String?

) : BaseEntity(), Identifiable {

    // Identity key: the id as a string
    override val key: String = id.toString()

    // Builders for the request keys of each feed list
    companion object {
        // Keys embed the id through a string template, so a null id renders literally:
        // activeApplicationsKey(42) gives "sybebex-feed_active-applications_42", and null
        // gives "..._null".
        fun activeApplicationsKey(id: Int?): String = "sybebex-feed_active-applications_$id"

        // Each per-list builder differs only in its list segment; bookedBSBabysittingsKey(7) gives
        // "sybebex-feed_booked-bs-babysittings_7".
        fun bookedBSBabysittingsKey(id: Int?): String = "sybebex-feed_booked-bs-babysittings_$id"

        fun favoriteBSBabysittingsKey(id: Int?): String = "sybebex-feed_favorite-bs-babysittings_$id"

        fun historyBSBabysittingsKey(id: Int?): String = "sybebex-feed_history-bs-babysittings_$id"

        fun historyFailedPABabysittingsKey(id: Int?): String = "sybebex-feed_history-failed-pa-babysittings_$id"

        fun historySuccessPABabysittingsKey(id: Int?): String = "sybebex-feed_history-success-pa-babysittings_$id"

        fun historyToRateBabysittingsKey(id: Int?): String = "sybebex-feed_history-to-rate-babysittings_$id"

        // Unlike the other builders this one takes no id, so every feed resolves to one shared
        // home BS key.
        fun homeBSBabysittingsKey(): String = "sybebex-feed_home-bs-babysittings"

        /** The same key under the spelling the day cleaner uses. */
        fun homeBsBabysittingsKey(): String = homeBSBabysittingsKey()

        // Home PA is scoped per id, unlike home BS: homePABabysittingsKey(3) gives
        // "sybebex-feed_home-pa-babysittings_3".
        fun homePABabysittingsKey(id: Int?): String = "sybebex-feed_home-pa-babysittings_$id"

        fun inactiveApplicationsKey(id: Int?): String = "sybebex-feed_inactive-applications_$id"

        fun needToConfirmApplicationsKey(id: Int?): String = "sybebex-feed_need-to-confirm-applications_$id"

        fun parentBabysittingsKey(id: Int?): String = "sybebex-feed_parent-babysittings_$id"

        fun parentChannelForBabysittingsKey(id: Int?): String = "sybebex-feed_parent-channel-for-babysittings_$id"

        // List segments use hyphens only, so underscores in a key appear only as separators around
        // the list segment.
        fun withdrawApplicationsKey(id: Int?): String = "sybebex-feed_withdraw-applications_$id"
    }
}
