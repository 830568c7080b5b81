/*
 * Age buckets. The value holds months or whole years, and is zero for the three singleton cases.
 */
package data.util

sealed class AgeRange(val value: Int = 0) {
    class Months(value: Int) : AgeRange(value)
    class Years(value: Int) : AgeRange(value)
    class YearsAndHalf(value: Int) : AgeRange(value)
    object Newborn : AgeRange()
    object Future : AgeRange()
    object Unknown : AgeRange()
}
