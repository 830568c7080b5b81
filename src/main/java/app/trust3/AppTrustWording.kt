/*
 * Fills the trust details wording from string resources, five texts per set, one for each
 * reputation level. TrustDetailsMapper.buildDetails calls these getters and keeps only the text
 * matching the badge's level.
 */
package app.trust3

import android.content.Context
import app.res3.ResourceIds

class AppTrustWording(
    private val appContext: Context
) : TrustDetailsMapper() {

    /**
     * Resolves all five power strings on every call, although buildDetails uses just one.
     */
    override fun getPowerWording(): PowerWording {
        return PowerWording(
            weakText = appContext.getString(ResourceIds.trustPowerWeak),
            middleText = appContext.getString(ResourceIds.trustPowerMiddle),
            highText = appContext.getString(ResourceIds.trustPowerHigh),
            angelicText = appContext.getString(ResourceIds.trustPowerAngelic),
            perfectText = appContext.getString(ResourceIds.trustPowerPerfect),
        )
    }

    /**
     * buildDetails resolves the keyword set before the value set because the selected keyword
     * feeds getValueWording.
     */
    override fun getKeywordWording(): KeywordWording {
        return KeywordWording(
            weakText = appContext.getString(ResourceIds.trustKeywordWeak),
            middleText = appContext.getString(ResourceIds.trustKeywordMiddle),
            highText = appContext.getString(ResourceIds.trustKeywordHigh),
            angelicText = appContext.getString(ResourceIds.trustKeywordAngelic),
            perfectText = appContext.getString(ResourceIds.trustKeywordPerfect),
        )
    }

    /**
     * The keyword is passed as a format argument to every level's string; buildDetails passes the
     * keyword chosen for the same level, so a Weak badge gets the weak keyword inside the weak
     * value text.
     */
    override fun getValueWording(keyword: String): ValueWording {
        return ValueWording(
            weakText = appContext.getString(ResourceIds.trustValueWeak, keyword),
            middleText = appContext.getString(ResourceIds.trustValueMiddle, keyword),
            highText = appContext.getString(ResourceIds.trustValueHigh, keyword),
            angelicText = appContext.getString(ResourceIds.trustValueAngelic, keyword),
            perfectText = appContext.getString(ResourceIds.trustValuePerfect, keyword),
        )
    }
}
