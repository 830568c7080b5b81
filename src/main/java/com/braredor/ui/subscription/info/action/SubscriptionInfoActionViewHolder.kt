package com.braredor.ui.subscription.info.action

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.R
import com.braredor.ui.subscription.info.SubscriptionInfoItem

/** The info screen's actions: terminate the subscription, close the screen, go back. */
interface SubscriptionInfoActionViewHolder {

    class Events(
        val closeEvent: LiveData<Unit?>,
        val terminateEvent: LiveData<SubscriptionInfoItem.Action?>,
        val backEvent: LiveData<Unit?>
    )

    val events: Events

    fun bind(item: SubscriptionInfoItem.Action)

    class Default(root: View) : SubscriptionInfoActionViewHolder {
        private val terminateText: TextView? = root.findViewById(R.id.text_subscription_terminate)
        private val closeText: TextView? = root.findViewById(R.id.text_subscription_close)
        private val close = MutableLiveData<Unit?>()
        private val terminate = MutableLiveData<SubscriptionInfoItem.Action?>()
        private val back = MutableLiveData<Unit?>()

        override val events = Events(close, terminate, back)

        override fun bind(item: SubscriptionInfoItem.Action) {
            terminateText?.visibility = if (item.canTerminate) View.VISIBLE else View.GONE
            terminateText?.setOnClickListener { terminate.value = item }
            closeText?.setOnClickListener { close.value = Unit }
        }
    }
}
