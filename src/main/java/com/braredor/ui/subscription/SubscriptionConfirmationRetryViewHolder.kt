package com.braredor.ui.subscription

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.R
import com.braredor.model.api.ResourceStatus

/** The confirmation retry dialog's views: the retry button, and the progress while a retry runs. */
interface SubscriptionConfirmationRetryViewHolder {
    val button: View

    fun bind(status: LiveData<ResourceStatus>, owner: LifecycleOwner)

    class Default(root: View) : SubscriptionConfirmationRetryViewHolder {
        override val button: View = root.findViewById(R.id.text_retry)
        private val progress: View? = root.findViewById(R.id.progress_retry)

        override fun bind(status: LiveData<ResourceStatus>, owner: LifecycleOwner) {
            status.observe(owner, Observer {
                val loading = it == ResourceStatus.LOADING
                progress?.visibility = if (loading) View.VISIBLE else View.GONE
                button.isEnabled = !loading
            })
        }
    }
}

/** The dialog's card and description, which take the clicks that are not the button's. */
val SubscriptionConfirmationRetryDialog.saveCta: View get() = requireView().findViewById(R.id.layout_retry_card)

val SubscriptionConfirmationRetryDialog.descriptionReviewTextView: TextView? get() = view?.findViewById(R.id.text_retry_description)
