/*
 * Keeps a MessageSource in a ViewModel and returns that same instance from getSource to satisfy
 * NextMessageStore.
 */
package f8

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageSource
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.NextMessageStore

internal class NextMessageViewModel(
    private val nextFactory: MessageSource
) : ViewModel(),
    NextMessageStore {

    override fun getSource(): MessageSource = nextFactory
}
