/*
 * Builds the UI state for an application's description card from an Application, an optional
 * Sybebex and an optional Address. createDescription works out each row's text and its Display
 * visibility in turn. It hands the three text parts that depend on the locale to abstract hooks
 * filled in by a platform subclass. Last, it derives the divider visibilities from the row
 * visibilities that came before. The week-day row and its per-day states depend on the sybebex
 * cover category, and the states also need the application to be accepted.
 */
package details.application.description

import app.model.needRideBack
import app.account.SybebexType
import app.account.acceptsDay
import app.account.getCoverCategory
import app.account.isAccepted
import app.model.Address
import app.model.Application
import app.model.Sybebex
import app.model.WeekDay
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf

abstract class ApplicationItemDescriptionFactory(
    private val dateFactory: DateFormatter,
    private val distanceFactory: DistanceFormatter,
) {

    fun createDescription(
        application: Application,
        sybebex: Sybebex?,
        address: Address?,
    ): DetailsApplicationItemDescriptionDataUI {

        // A null desc becomes "", and a blank text such as spaces hides the row while the text
        // itself is still passed on.
        val description = application.desc ?: ""
        val descriptionDisplay = description.isNotBlank().visibilityOf()
        // The distance is null when either the affinity or distanceToStart is missing; that one
        // null both hides the row and takes the hooks' null branch.
        val distance = application.applicationAffinity?.distanceToStart?.let(distanceFactory::format)
        val distanceToUserDisplay = (distance != null).visibilityOf()
        val city = address?.city
        // An address whose city is null falls back to the text with the distance only.
        val distanceToUserText = if (city != null) {
            formatCity(distance, city)
        } else {
            formatDistance(distance)
        }
        val needRideBackDisplay = Display.VISIBLE
        // A missing needRideBack counts as true, so the "needed" text is shown by default.
        val needRideBack = application.needRideBack ?: true
        val rideBackText = rideBackText(needRideBack)
        val weekDaysLetterText = dateFactory.getWeekDaysLetters()
        val type = sybebex?.getCoverCategory()
        // Only Recurrent and Tutoring show the week-day row; a null sybebex or category hides it.
        val weekDaysDisplay = when (type) {
            SybebexType.Holiday -> Display.HIDDEN
            SybebexType.Punctual -> Display.HIDDEN
            SybebexType.Recurrent -> Display.VISIBLE
            SybebexType.Tutoring -> Display.VISIBLE
            null -> Display.HIDDEN
        }

        // Both lists keep only WeekDay entries that pass acceptsDay; a null weekDays or null data
        // gives a null list rather than an empty one.
        val sybebexWeekDays = sybebex?.let {
            it.weekDays?.data?.filterIsInstance<WeekDay>()?.filter { day -> acceptsDay(day) }
        }
        val applicationWeekDays = application.weekDays?.data?.filterIsInstance<WeekDay>()?.filter { day -> acceptsDay(day) }
        // This is the same category as type above; it also feeds weekDaysState and the sybebexType
        // field.
        val sybebexType = sybebex?.getCoverCategory()
        // Seven entries indexed by day: null when the sybebex lacks that day, otherwise
        // whether the application covers it. The whole array is null unless the application is
        // accepted.
        val weekDaysState = when (sybebexType) {
            SybebexType.Holiday -> null
            SybebexType.Punctual -> null
            SybebexType.Recurrent, SybebexType.Tutoring ->
                if (application.isAccepted()) {
                    Array<Boolean?>(7) { dayIndex ->
                        // A day only gets a state when the sybebex itself has that day
                        val sybebexDay = sybebexWeekDays?.firstOrNull { it.day == dayIndex }
                        // Example: the sybebex has Monday (0) and Wednesday (2), and the
                        // application has Wednesday. The array is then [false, null, true, null,
                        // null, null, null]. If the application list is null, every entry is null.
                        if (sybebexDay != null && applicationWeekDays != null) {
                            applicationWeekDays.any { it.day == dayIndex }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }

            null -> null
        }

        // The visible display of all the next set of properties is based on the 'display' value of adjacent fields.
        // So they can not rely only on the 'data' fields.
        val divider1Display =
            (descriptionDisplay == Display.VISIBLE && distanceToUserDisplay == Display.VISIBLE).visibilityOf()
        // needRideBackDisplay is always VISIBLE here, so this divider depends only on the
        // description or the distance row being shown.
        val divider2Display =
            (needRideBackDisplay == Display.VISIBLE && (descriptionDisplay == Display.VISIBLE || distanceToUserDisplay == Display.VISIBLE)).visibilityOf()
        // Uses needRideBackDisplay, not the needRideBack value itself.
        val divider3Display =
            (weekDaysDisplay == Display.VISIBLE && (needRideBackDisplay == Display.VISIBLE || descriptionDisplay == Display.VISIBLE || distanceToUserDisplay == Display.VISIBLE)).visibilityOf()

        // The arguments are positional and must follow the constructor's parameter order; only
        // sybebexType is named.
        return DetailsApplicationItemDescriptionDataUI(
            descriptionDisplay,
            description,

            divider1Display,
            distanceToUserDisplay,
            distanceToUserText,

            divider2Display,
            needRideBackDisplay,
            needRideBack,
            rideBackText,

            divider3Display,
            weekDaysDisplay,
            weekDaysState,
            weekDaysLetterText,
            sybebexType = sybebexType,
        )
    }

    /**
     * Receives a null distance when the application has no distanceToStart.
     */
    abstract fun formatDistance(distance: DistanceFormatter.FormattedDistance?): String

    /**
     * Called instead of formatDistance only when the address has a non-null city.
     */
    abstract fun formatCity(distance: DistanceFormatter.FormattedDistance?, city: String): String

    abstract fun rideBackText(needRideBack: Boolean): String
}

/** The day of the week, 0 for Monday to 6 for Sunday. */
private val WeekDay.day get() = localNumber
