package jalnovan

import android.content.Context
import appres.R
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper

class JalnoVanWordingProvider(private val context: Context) : TopbarMapper() {

    /**
     * A new Wording is built on every read, so all three strings are fetched again each
     * time.
     */
    override val wording: Wording
        get() = Wording(
            larmichetteText = context.getString(R.string.topbar_title),
            planText = context.getString(R.string.topbar_plan),
            settleText = context.getString(R.string.topbar_settle)
        )
}
