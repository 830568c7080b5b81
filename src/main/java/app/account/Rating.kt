/*
 * Flags reviews scoring under 4.0, with null read as 0.0, and builds an optional parenthesised id
 * suffix.
 */
package app.account

import app.model.Review

fun Review.isLowRated(): Boolean {
    return (score ?: 0.0) < 4.0
}

fun Review.formatSuffix(withId: Boolean): String {
    return if (withId) " ($id)" else ""
}
