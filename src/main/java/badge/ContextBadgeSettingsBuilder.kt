/*
 * Android implementation of the badge builder hooks. The score becomes a percent string, and the
 * label and level description are read from app string resources through the held context.
 */
package badge

import app.account.ReputationLevel
import android.content.Context
import app.res3.ResourceIds

class ContextBadgeSettingsBuilder(
    private val appContext: Context
) : BadgeSettingsBuilder() {
    override fun formatScore(score: Int): String {
        // For example, a score of 75 becomes "75%"; no range check is applied.
        return "$score%"
    }

    override fun scoreLabel(): String {
        val scoreLabel = appContext.getString(ResourceIds.trustScoreLabel)
        return scoreLabel
    }

    override fun scoreDescription(badgeTrustScore: ReputationLevel): String {
        // Each reputation level maps to one resource. With no `else`, a new level will not compile
        // until it gets a string here.
        val descriptionId = when (badgeTrustScore) {
            ReputationLevel.Weak -> ResourceIds.trustLevelWeak
            ReputationLevel.Middle -> ResourceIds.trustLevelMiddle
            ReputationLevel.High -> ResourceIds.trustLevelHigh
            ReputationLevel.Angelic -> ResourceIds.trustLevelAngelic
            ReputationLevel.Perfect -> ResourceIds.trustLevelPerfect
        }
        val description = appContext.getString(descriptionId)
        return description
    }
}
