/*
 * Orders plans in place by chaining two comparators: PrimaryComparator compares interval counts
 * ascending, and SecondaryComparator falls back to an id comparison only on ties.
 */
package app.account

import app.model.Plan

object CardSorter {

    // Sorts by interval count, then by id in descending order
    fun sortCards(cards: MutableList<Plan>) {
        val primary = PrimaryComparator()
        val secondary = SecondaryComparator(primary)

        cards.sortWith(secondary)
    }

    class PrimaryComparator : Comparator<Plan> {
        /**
         * compareValues places a null interval count before any non-null one.
         */
        override fun compare(o: Plan, o1: Plan) = compareValues(o.intervalCount, o1.intervalCount)
    }

    class SecondaryComparator(val primary: Comparator<Plan>) : Comparator<Plan> {
        override fun compare(o: Plan, o1: Plan): Int {
            return primary.compare(o, o1).let {
                if (it != 0) {
                    it
                } else {
                    // The arguments are swapped so larger ids come first; for example ids 3 and 7
                    // with equal counts sort as 7, then 3.
                    compareValues(o1.id, o.id)
                }
            }
        }
    }
}
