package com.braredor.ui.trust.identity.state

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.braredor.trust.R
import com.braredor.ui.trust.identity.IdentityVerificationEvents
import com.braredor.viewmodel.trust.IdentityVerificationViewModel.Item

/** One verified field (name, birthday, address): a tap on a field not verified yet starts the verification. */
interface IdentityVerificationStateComponent {
    val events: IdentityVerificationEvents
    fun bind(item: LiveData<Item>, owner: LifecycleOwner)

    class Impl(private val layout: ViewGroup) : IdentityVerificationStateComponent {
        override val events = IdentityVerificationEvents()
        private val titleView: TextView? = layout.findViewById(R.id.text_title)
        private val subtitleView: TextView? = layout.findViewById(R.id.text_subtitle)
        private val checkView: CheckBox? = layout.findViewById(R.id.check_state)

        override fun bind(item: LiveData<Item>, owner: LifecycleOwner) = item.observe(owner) { state ->
            titleView?.setText(state.title)
            subtitleView?.setText(state.subtitle)
            checkView?.isChecked = state.isVerified
            layout.setOnClickListener(if (state.isVerified) null else ({ events.primary.value = Unit }))
        }
    }
}
