/*
 * Buckets a trust score into five parcelable reputation levels, reading the score from a badge
 * trust when one is given.
 */
package app.account

import android.os.Parcelable
import app.model.BadgeTrust
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ReputationLevel: Parcelable {
    data object Perfect: ReputationLevel()
    data object Angelic: ReputationLevel()
    data object High: ReputationLevel()
    data object Middle: ReputationLevel()
    data object Weak: ReputationLevel()

    companion object {
        fun levelForScore(score: Int): ReputationLevel {
            // Scores below zero match no range and, like 100 and above, fall to Perfect. For
            // example, 59 is Middle and 60 is High.
            return when (score) {
                in 0..19 -> Weak
                in 20..59 -> Middle
                in 60..79 -> High
                in 80..99 -> Angelic
                else -> Perfect
            }
        }

        fun levelFor(badgeTrust: BadgeTrust?): ReputationLevel {
            val score = badgeTrust?.score ?: 0
            return levelForScore(score)
        }
    }
}
