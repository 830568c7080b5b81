/*
 * A sealed set of day, month and year lengths, with singleton objects for a count of one.
 */
package app.util.extensions

sealed class Duration(private val count: Int) {
    object SingleDay : Duration(count = 1)
    class Days(count: Int) : Duration(count)

    object SingleMonth : Duration(count = 1)
    class Months(count: Int) : Duration(count)

    object SingleYear : Duration(count = 1)
    class Years(count: Int) : Duration(count)
}
