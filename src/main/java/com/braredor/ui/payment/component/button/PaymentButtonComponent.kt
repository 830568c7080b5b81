package com.braredor.ui.payment.component.button

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.R

/** The legacy payment page's pay button: it shows the price, and a tap asks the page to pay. */
interface PaymentButtonComponent {
    fun bind(price: LiveData<String?>, owner: LifecycleOwner, payEvent: MutableLiveData<Unit>)

    class Impl(root: View) : PaymentButtonComponent {
        private val button: TextView = root.findViewById(R.id.button_pay)

        override fun bind(price: LiveData<String?>, owner: LifecycleOwner, payEvent: MutableLiveData<Unit>) {
            price.observe(owner, Observer {
                button.visibility = if (it == null) View.GONE else View.VISIBLE
                button.text = it?.let { text -> button.context.getString(R.string.payment_legacy_pay_button, text) }
            })
            button.setOnClickListener { payEvent.value = Unit }
        }
    }

    companion object {
        /** True while nothing is paid, loading or failing: what may still be changed or paid. */
        fun paymentComplete(vararg states: LiveData<*>): LiveData<Boolean> = MediatorLiveData<Boolean>().also { complete ->
            val update = Observer<Any?> {
                complete.value = states.none { state ->
                    when (val value = state.value) {
                        is Boolean -> value
                        null -> false
                        else -> true
                    }
                }
            }
            states.forEach { complete.addSource(it, update) }
        }
    }
}
