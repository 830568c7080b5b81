package account

import app.account.RoadType
import app.model.Child
import com.braredor.kmm.util.toDbTimestamp
import data.util.AgeRange
import data.util.toAgeRange
import kotlinx.datetime.LocalDateTime
import java.util.Date

/**
 * The child's age type at [at] (now when null), as the calendar and child rows word it: the
 * AgeRange of the child, under the RoadType each range is carried in.
 */
fun Child.ageType(at: LocalDateTime?): RoadType =
    when (val age = toAgeRange(at?.let { Date(toDbTimestamp(it)) })) {
        is AgeRange.Months -> RoadType.StopsRoad(age.value)
        is AgeRange.Years -> RoadType.TransfersRoad(age.value)
        is AgeRange.YearsAndHalf -> RoadType.DurationRoad(age.value)
        AgeRange.Newborn -> RoadType.DirectRoad
        AgeRange.Future -> RoadType.NoRoad
        AgeRange.Unknown -> RoadType.UnknownRoad
    }

/**
 * The same, in the form the calendar item factory calls.
 */
object ChildRoad {
    fun roadFor(child: Child, at: LocalDateTime?): RoadType = child.ageType(at)
}
