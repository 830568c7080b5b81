/*
 * Provides the topbar Wording for TopbarMapper from three string resources: topbar_title,
 * topbar_plan and topbar_settle.
 */
package jalnovan

import android.content.Context
import appres.R
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper.Wording as TopbarWording

class JalnoVanWordingProvider(private val context: Context) : TopbarMapper() {

    /**
     * Each read builds a fresh TopbarWording and repeats all three getString calls.
     */
    override val wording: TopbarWording
        get() = TopbarWording(
            larmichetteText = context.getString(R.string.topbar_title),
            planText = context.getString(R.string.topbar_plan),
            settleText = context.getString(R.string.topbar_settle)
        )
}
