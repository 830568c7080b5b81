/*
 * Models plan lengths as single or counted days, months and years. The singular objects pass 1 to
 * the private length, and the counted cases pass their count.
 */
package app.account

sealed class PlanType(private val length: Int) {

    object Day : PlanType(1) {
        override fun toString(): String = "PlanType.Day"
    }

    data class Days(
        val count: Int
    ) : PlanType(count)

    object Month : PlanType(1) {
        override fun toString(): String = "PlanType.Month"
    }

    data class Months(
        val count: Int
    ) : PlanType(count)

    object Year : PlanType(1) {
        override fun toString(): String = "PlanType.Year"
    }

    data class Years(
        val count: Int
    ) : PlanType(count)
}
