package badge

import app.account.ReputationLevel
import app.account.RoleType
import com.braredor.kmm.feature.settings.SettingsItem
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction
import app.model.BadgeTrust
import app.model.Role

abstract class BadgeSettingsBuilder {
    fun build(role: Role?, badgeTrust: BadgeTrust?): SettingsItem.TrustSubItem {
        val roleType = RoleType.fromRole(role)
        val action = DialogAction.TrustInfoTag
        // The trust score is only shown to babysitters.
        return when (roleType) {
            RoleType.Babysitter -> {
                // A null badgeTrust shows as a score of 0. The level still comes from
                // fromBadgeTrust, which receives the null itself.
                val score = badgeTrust?.score ?: 0
                val reputationLevel = ReputationLevel.fromBadgeTrust(badgeTrust)
                val scoreText = formatScore(score)
                val description = scoreDescription(reputationLevel)
                val scoreLabel = scoreLabel()
                SettingsItem.TrustSubItem(
                    display = Display.VISIBLE,
                    score = score,
                    scoreText = scoreText,
                    label = description,
                    scoreDescription = scoreLabel,
                    tag = action
                )
            }
            // Parents and other roles get a hidden item with score 0 and empty texts. It still
            // carries the same dialog tag as the visible item.
            RoleType.Parent,
            RoleType.Unknown -> SettingsItem.TrustSubItem(
                display = Display.HIDDEN,
                score = 0,
                scoreText = "",
                label = "",
                scoreDescription = "",
                tag = action
            )
        }
    }
    /**
     * These hooks are called only for babysitters, so they never run for hidden items.
     */
    abstract fun formatScore(score: Int): String
    abstract fun scoreDescription(badgeTrustScore: ReputationLevel): String
    abstract fun scoreLabel(): String
}
