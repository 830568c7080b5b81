package com.braredor.ui.payment.component.fee

import android.widget.TextView
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.braredor.R

/** The app's fees in the amount paid. */
interface PaymentFeeComponent {
    fun bind(feeInfo: LiveData<String?>, owner: LifecycleOwner)

    class Impl(root: View) : PaymentFeeComponent {
        private val text: TextView = root.findViewById(R.id.text_fee)

        override fun bind(feeInfo: LiveData<String?>, owner: LifecycleOwner) {
            feeInfo.observe(owner, Observer { text.text = it })
        }
    }
}
