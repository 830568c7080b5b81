/*
 * Classifies a badge as filled once its score reaches its goal, or as waitlisted when the score is
 * zero but the goal is not.
 */
package app.account

import app.model.Badge

fun Badge.isFilled(): Boolean {
    return (score ?: 0) >= (goalScore ?: 0)
}

fun Badge.isWaitlisted(): Boolean {
    return (score ?: 0) == 0 && (goalScore ?: 0) != 0
}
