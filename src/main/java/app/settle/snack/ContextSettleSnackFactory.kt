/*
 * Supplies the settle snack text from an Android string resource through the given context.
 */
package app.settle.snack

import android.content.Context
import appres.StringIds
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackFactory
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackFactory.SnackText

class ContextSettleSnackFactory(
    private val context: Context
) : SettleSnackFactory() {

    override fun createSnack(): SnackText {
        // Each call reads the resource again through context instead of caching the text.
        val text = context.getString(
            StringIds.settleSnackMessage
        )
        return SnackText(text)
    }
}
