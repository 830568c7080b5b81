/*
 * Turns a role and an optional trust record into the settings row for the trust score. `build`
 * picks a branch from the role type. For babysitters it calls the three abstract hooks in turn to
 * fill the texts, so subclasses supply only those strings. Parent and Unknown roles get a hidden
 * row with a zero score and empty texts.
 */
package badge

import app.account.ReputationLevel
import app.account.RoleType
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction
import app.model.BadgeTrust
import app.model.Role

abstract class BadgeSettingsBuilder {
    fun build(role: Role?, badgeTrust: BadgeTrust?): SettingsItem.Trust {
        val roleType = RoleType.fromRole(role)
        // Every branch puts this same trust-info dialog action into the row, whether the row is
        // hidden or visible.
        val action = DialogAction.TrustInfoTag
        // The trust score is only shown to babysitters.
        return when (roleType) {
            RoleType.Babysitter -> {
                // A null badgeTrust shows as a score of 0. The level still comes from
                // levelFor, which receives the null itself.
                val score = badgeTrust?.score ?: 0
                val reputationLevel = ReputationLevel.levelFor(badgeTrust)
                val scoreText = formatScore(score)
                val description = scoreDescription(reputationLevel)
                val scoreLabel = scoreLabel()
                SettingsItem.Trust(
                    subItemDisplay = Display.VISIBLE,
                    trustScoreValue = score,
                    trustScoreText = scoreText,
                    trustStatusText = description,
                    subItemText = scoreLabel,
                    subItemRoad = action
                )
            }
            // Parent and Unknown share one hidden row. The `when` has no `else`, so a new role
            // type will not compile until it gets a branch here.
            RoleType.Parent,
            RoleType.Unknown -> SettingsItem.Trust(
                subItemDisplay = Display.HIDDEN,
                trustScoreValue = 0,
                trustScoreText = "",
                trustStatusText = "",
                subItemText = "",
                subItemRoad = action
            )
        }
    }
    /**
     * Receives the score as an int, which is 0 when no trust record was given.
     */
    abstract fun formatScore(score: Int): String
    abstract fun scoreDescription(badgeTrustScore: ReputationLevel): String
    abstract fun scoreLabel(): String
}
