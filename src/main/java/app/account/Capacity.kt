/*
 * Reports whether a badge item's score has reached its goal, with nulls counting as zero.
 */
package app.account

import app.model.BadgeItem

fun BadgeItem.hasCapacity(): Boolean {
    return (score ?: 0) >= (goalScore ?: 0)
}
