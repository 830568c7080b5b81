package com.braredor.ui.trust.identity.header

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.braredor.trust.R
import com.braredor.viewmodel.trust.IdentityVerificationViewModel.Header

/** The page's title and subtitle, by verification state. */
interface IdentityVerificationHeaderComponent {
    fun bind(header: LiveData<Header>, owner: LifecycleOwner)

    class Impl(root: ViewGroup) : IdentityVerificationHeaderComponent {
        private val titleView: TextView? = root.findViewById(R.id.text_header_title)
        private val subtitleView: TextView? = root.findViewById(R.id.text_header_subtitle)

        override fun bind(header: LiveData<Header>, owner: LifecycleOwner) = header.observe(owner) {
            titleView?.setText(it.title)
            subtitleView?.setText(it.subtitle)
        }
    }
}
