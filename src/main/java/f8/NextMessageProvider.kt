/*
 * Supplies the subscription page's next-message wording by reading a string resource through the
 * given Context each time getData runs.
 */
package f8

import android.content.Context
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageSource
import strings.StringIds

internal class NextMessageProvider(
    private val context: Context
) : MessageSource() {

    override fun getData(): MessageSource.Wording = MessageSource.Wording(
            context.getString(StringIds.nextMessage)
        )
}
