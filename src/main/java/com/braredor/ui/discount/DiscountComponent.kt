package com.braredor.ui.discount

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.Discount
import com.braredor.R

/** A settle page's discount row: the applied code, or the link that opens the discounts. */
interface DiscountComponent {
    fun bind(discount: LiveData<Discount?>, ready: LiveData<Boolean>, owner: LifecycleOwner, openEvent: MutableLiveData<Unit>)

    class Impl(root: View) : DiscountComponent {
        private val text: TextView? = root.findViewById(R.id.text_discount)
        private val linkText: CharSequence? = text?.text

        override fun bind(discount: LiveData<Discount?>, ready: LiveData<Boolean>, owner: LifecycleOwner, openEvent: MutableLiveData<Unit>) {
            discount.observe(owner, Observer { text?.text = it?.code ?: linkText })
            ready.observe(owner, Observer { text?.isEnabled = it == true })
            text?.setOnClickListener { openEvent.value = Unit }
        }
    }
}
