/*
 * Holds one babysitting record as a data class in which each related object (babysitter, parent,
 * address, intents, lists) sits beside the id that names it, both nullable, so a record can carry
 * the id alone. Most fields are val, but the start and end times and payWeeks are var. Computed
 * properties expose some fields under other names and turn the local start time into a
 * java.util.Date. The companion supplies boolean predicates for ordering and matching records,
 * plus key builders for the list fields.
 */
package app.model

import core.Identifiable
import com.braredor.kmm.util.ComparableUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

/**
 * The generated equals and hashCode use every constructor property, nested objects included,
 * whereas comparator() below matches on id alone.
 */
data class Sybebex(

    val id: Int,
    val desc: String?,
    val priceUnit: String?,
    val currency: String?,
    val timezone: String?,
    val schoolSubject: String?,

    val createdAt: LocalDateTime?,
    var startTime: LocalDateTime?,
    var localStartTime: LocalDateTime?,
    val nextLocalStartTime: LocalDateTime?,
    var endTime: LocalDateTime?,
    var localEndTime: LocalDateTime?,

    val price: Int?,
    val categoryId: Int?,
    val nbActiveApplicationIntents: Int?,
    val numberOfDaysToPay: Int?,
    val schoolType: Int?,
    val overallScore: Int?,

    val isArchived: Boolean?,
    val isAppPaymentDesired: Boolean?,
    val isDeclarationDesired: Boolean?,
    val isBookedInSoldeNor: Boolean?,
    val isMeInSoldeNor: Boolean?,
    val isBookedInFavorite: Boolean?,
    val isHistoryFailed: Boolean?,
    val isHistorySuccess: Boolean?,
    val isHidden: Boolean?,

    val babysitter: User?,
    val babysitterId: Int?,

    val parent: User?,
    val parentId: Int?,

    val startAddress: Address?,
    val startAddressId: Int?,

    val bookedApplicationIntent: ApplicationIntent?,
    val bookedApplicationIntentId: Int?,

    val joinedApplicationIntent: ApplicationIntent?,
    val joinedApplicationIntentId: Int?,

    val sybebexAction: SybebexAction?,
    val sybebexActionId: Int?,

    val sybebexAffinityForControlPanel: AffinitySybebex?,
    val sybebexAffinityForControlPanelId: String?,

    val lastPaymentIntent: PaymentIntent?,
    val lastPaymentIntentId: Int?,

    val channels: InfoList?,
    val channelsId: String?,

    val children: InfoList?,
    val childrenId: String?,

    val favoriteBabysitters: InfoList?,
    val favoriteBabysittersId: String?,

    val lastBabysitterViewers: InfoList?,
    val lastBabysitterViewersId: String?,

    var payWeeks: InfoList?,
    val payWeeksId: String?,

    val reviews: InfoList?,
    val reviewsId: String?,

    val weekDays: InfoList?,
    val weekDaysId: String?,

    val applicationIntentFeed: ApplicationIntentFeed?,
    val applicationIntentFeedId: Int?) : Identifiable {

    // Satisfies Identifiable with the decimal form of id, so id 42 gives "42".
    override val idString: String
        get() = id.toString()

    // The id under the name the callers read it by.
    val sybebexId: Int
        get() = id

    // Alias without the "is" prefix; a null flag stays null.
    val appPaymentDesired: Boolean?
        get() = isAppPaymentDesired

    // Alias without the "is" prefix; a null flag stays null.
    val declarationDesired: Boolean?
        get() = isDeclarationDesired

    // The tutoring subject under the names the form reads.
    val tagId: Int?
        get() = schoolType

    // Passes schoolSubject through unchanged, null included.
    val tagLabel: String?
        get() = schoolSubject

    // The legacy payment page's forms: the type is the category (1 punctual, 2 recurrent, 3
    // holiday), the date the local start.
    val type: Int?
        get() = categoryId

    // Reads the local start as wall-clock time in the device's default zone, so 2024-03-10T09:00
    // in a UTC+1 zone becomes the instant 08:00 UTC. Times in a daylight-saving gap are shifted
    // forward by java.time's atZone rules, and a null start gives null.
    val date: java.util.Date?
        get() = localStartTime?.let { java.util.Date.from(it.toJavaLocalDateTime().atZone(java.time.ZoneId.systemDefault()).toInstant()) }

    // Resolves the same category code as type through SybebexType.fromCode.
    val coverCategory: app.account.SybebexType?
        get() = app.account.SybebexType.fromCode(categoryId)

    // Both functions return plain boolean predicates rather than java.util.Comparator instances.
    companion object {

        // Later local start time first; equal start times are ordered by the higher id.
        fun startTimeComparator(): ((Sybebex?, Sybebex?) -> Boolean) = { left, right ->
            val leftTime = left?.localStartTime?.let { ComparableUtils.toLong(it) } ?: 0L
            val rightTime = right?.localStartTime?.let { ComparableUtils.toLong(it) } ?: 0L
            if (leftTime == rightTime) {
                (left?.id ?: 0) > (right?.id ?: 0)
            } else {
                // A null record or null start counts as time 0L, and a null id as 0. Equal times
                // with ids 7 and 3 return true, so id 7 goes first. Two identical records return
                // false both ways, so the order is strict.
                leftTime > rightTime
            }
        }

        // Two babysittings match when they have the same id.
        fun comparator(): (Sybebex?, Sybebex?) -> Boolean = { left, right -> left?.id == right?.id }

        // Each builder forms a key from a fixed prefix and the id. A null id is written out as
        // "null", giving "sybebex_channels_null".
        fun channelsKey(id: Int?) = "sybebex_channels_$id"
        fun childrenKey(id: Int?) = "sybebex_children_$id"
        fun favoriteBabysittersKey(id: Int?) = "sybebex_favorite-babysitters_$id"
        fun lastBabysitterViewersKey(id: Int?) = "sybebex_last-babysitter-viewers_$id"
        fun payWeeksKey(id: Int?) = "sybebex_pay-weeks_$id"
        fun reviewsKey(id: Int?) = "sybebex_reviews_$id"
        fun weekDaysKey(id: Int?) = "sybebex_week-days_$id"
    }
}
