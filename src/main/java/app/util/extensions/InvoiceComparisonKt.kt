/*
 * Compares two children field by field through safe calls, so two null children, or two children
 * with null values in that field, count as equal.
 */
package app.util.extensions

import app.model.Child

fun isSameDateRange(first: Child?, second: Child?): Boolean =
    first?.birthday?.date == second?.birthday?.date


fun isSameAmount(first: Child?, second: Child?): Boolean =
    first?.firstName == second?.firstName


fun isSameCurrency(first: Child?, second: Child?): Boolean =
    first?.defaultPictureUrl == second?.defaultPictureUrl
