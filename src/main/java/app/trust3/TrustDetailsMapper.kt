/*
 * Turns a BadgeTrust into the trust details index item, letting the badge's reputation level pick
 * one text from each of three wording sets that subclasses supply. Keyword wording is resolved
 * before value wording because the chosen keyword is passed into getValueWording. The result
 * carries the score, the level and the three selected texts.
 */
package app.trust3

import app.account.ReputationLevel
import app.model.BadgeTrust
import com.braredor.kmm.feature.trust.details.TrustDetailsItem

abstract class TrustDetailsMapper {

    /**
     * The three wording classes share one shape but are separate types, so one set cannot be
     * passed where another is expected.
     */
    data class PowerWording(
        val weakText: String,
        val middleText: String,
        val highText: String,
        val angelicText: String,
        val perfectText: String
    )

    data class KeywordWording(
        val weakText: String,
        val middleText: String,
        val highText: String,
        val angelicText: String,
        val perfectText: String
    )

    data class ValueWording(
        val weakText: String,
        val middleText: String,
        val highText: String,
        val angelicText: String,
        val perfectText: String
    )

    abstract fun getPowerWording(): PowerWording

    abstract fun getKeywordWording(): KeywordWording

    abstract fun getValueWording(keyword: String): ValueWording

    fun buildDetails(
        badgeTrust: BadgeTrust
    ): TrustDetailsItem.Index {

        // A missing score is shown as 0, but the level is derived from the whole badge, not from
        // this default.
        val mark = badgeTrust.score ?: 0

        val level = ReputationLevel.levelFor(badgeTrust)

        // Each when lists all five levels with no else, so a new ReputationLevel value stops these
        // branches compiling until it gets a text.
        val powerText = getPowerWording().run {
            when (level) {
                ReputationLevel.Weak -> weakText
                ReputationLevel.Middle -> middleText
                ReputationLevel.High -> highText
                ReputationLevel.Angelic -> angelicText
                ReputationLevel.Perfect -> perfectText
            }
        }

        val keywordText = getKeywordWording().run {
            when (level) {
                ReputationLevel.Weak -> weakText
                ReputationLevel.Middle -> middleText
                ReputationLevel.High -> highText
                ReputationLevel.Angelic -> angelicText
                ReputationLevel.Perfect -> perfectText
            }
        }

        // The value wording embeds the keyword chosen for the same level
        val valueText = getValueWording(keywordText).run {
            when (level) {
                ReputationLevel.Weak -> weakText
                ReputationLevel.Middle -> middleText
                ReputationLevel.High -> highText
                ReputationLevel.Angelic -> angelicText
                ReputationLevel.Perfect -> perfectText
            }
        }

        // The power text goes into pelvaTorText, and the keyword is returned on its own beside the
        // value text built from it.
        return TrustDetailsItem.Index(
            score = mark,
            pelvaTorText = powerText,
            trustValueText = valueText,
            trustValueKeywordText = keywordText,
            trustBadgeScore = level
        )
    }
}
