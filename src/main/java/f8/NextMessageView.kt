/*
 * Binds next-message data to a TextView and exposes its clicks. NextMessageViewHolder finds the
 * TextView, keeps the last bound data and hands all work to NextMessageViewBinder. Binding
 * rewrites the text only when the data differs from the stored data. observe wraps the view's
 * clicks in a shared flow inside a FlowSubscription.
 */
package f8

import android.view.View
import android.widget.TextView
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.NextMessageData
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import views.MessageViewIds

internal interface NextMessageView {
    val message: NextMessageData?
    val textView: TextView

    fun observe(scope: CoroutineScope): FlowSubscription
    fun bindMessage(data: NextMessageData)
    fun setCurrentMessage(data: NextMessageData?)

    object NextMessageViewBinder {

        private fun NextMessageView.setText(data: NextMessageData) {
            textView.setText(data.text)
        }

        fun bindMessage(view: NextMessageView, newDataUI: NextMessageData) {
            // The check uses equals. If an equal message is bound twice, setText runs only the
            // first time.
            if (newDataUI != view.message) {
                view.setText(newDataUI)
            }
            // The data is stored even when it was unchanged, so message always holds the latest
            // bound value.
            view.setCurrentMessage(newDataUI)
        }

        fun observe(view: NextMessageView, scope: CoroutineScope) = FlowSubscription(
            view
                .textView
                .clicks()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)
        )
    }

    class NextMessageViewHolder(
        view: View
    ) : NextMessageView {

        /**
         * Construction fails if the layout has no view with this id.
         */
        override val textView: TextView = view.findViewById(MessageViewIds.nextMessageText)
        private var currentMessage: NextMessageData? = null

        override val message: NextMessageData?
            get() = currentMessage

        override fun observe(scope: CoroutineScope): FlowSubscription {
            return NextMessageViewBinder.observe(this, scope)
        }

        override fun bindMessage(data: NextMessageData) {
            NextMessageViewBinder.bindMessage(this, data)
        }

        override fun setCurrentMessage(data: NextMessageData?) {
            currentMessage = data
        }
    }
}
