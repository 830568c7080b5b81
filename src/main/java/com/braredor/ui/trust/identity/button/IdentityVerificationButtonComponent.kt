package com.braredor.ui.trust.identity.button

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.braredor.trust.R
import com.braredor.ui.trust.identity.IdentityVerificationEvents
import com.braredor.viewmodel.trust.IdentityVerificationViewModel

/** The verify button (primary, hidden once verified) and the close text (secondary). */
interface IdentityVerificationButtonComponent {
    val events: IdentityVerificationEvents
    fun bind(button: LiveData<IdentityVerificationViewModel.Button>, owner: LifecycleOwner)

    class Impl(root: ViewGroup) : IdentityVerificationButtonComponent {
        override val events = IdentityVerificationEvents()
        private val button: Button? = root.findViewById(R.id.button_verify)
        private val closeView: TextView? = root.findViewById(R.id.text_close)

        init {
            button?.setOnClickListener { events.primary.value = Unit }
            closeView?.setOnClickListener { events.secondary.value = Unit }
        }

        override fun bind(button: LiveData<IdentityVerificationViewModel.Button>, owner: LifecycleOwner) = button.observe(owner) { state ->
            this.button?.visibility = if (state.text == null) View.GONE else View.VISIBLE
            state.text?.let { this.button?.setText(it) }
        }
    }
}
