package com.braredor.ui.payment.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.Sybebex
import com.braredor.R
import java.text.DateFormat

/** The legacy payment page's amount: the price to pay and what it pays for. */
interface PaymentPayComponent {
    fun bind(centimes: LiveData<Int?>, formattedPrice: LiveData<String?>, complete: LiveData<Boolean>, owner: LifecycleOwner, description: LiveData<String?>)
    fun containerView(): View

    class Impl(root: View) : PaymentPayComponent {
        private val layout: View = root.findViewById(R.id.layout_pay)
        private val priceText: TextView = root.findViewById(R.id.text_pay_price)
        private val descriptionText: TextView = root.findViewById(R.id.text_pay_description)

        override fun bind(centimes: LiveData<Int?>, formattedPrice: LiveData<String?>, complete: LiveData<Boolean>, owner: LifecycleOwner, description: LiveData<String?>) {
            centimes.observe(owner, Observer { layout.visibility = if (it == null) View.GONE else View.VISIBLE })
            formattedPrice.observe(owner, Observer { priceText.text = it })
            description.observe(owner, Observer { descriptionText.text = it })
            complete.observe(owner, Observer { layout.isEnabled = it == true })
        }

        override fun containerView() = layout
    }
}

/** The babysitting being paid: its day. */
interface PaymentTheoryComponent {
    fun bind(sybebex: LiveData<Sybebex>, owner: LifecycleOwner)
    fun containerView(): View

    class Impl(root: View) : PaymentTheoryComponent {
        private val text: TextView = root.findViewById(R.id.text_theory)

        override fun bind(sybebex: LiveData<Sybebex>, owner: LifecycleOwner) {
            sybebex.observe(owner, Observer { text.text = it?.date?.let(DateFormat.getDateInstance()::format) })
        }

        override fun containerView(): View = text
    }
}

/** The part of the babysitting's price outside the app: the tip, and the fees the app adds. */
interface PaymentCashComponent {
    /** Shown once the sybebex's price and the intent's amount are known. */
    fun priceVisibility(price: LiveData<Int?>, totalPrice: LiveData<Int?>, cashAmount: LiveData<Int?>, method: LiveData<String?>, commission: LiveData<Int?>): LiveData<Boolean> =
        MediatorLiveData<Boolean>().also { visible ->
            val update = Observer<Any?> { visible.value = price.value != null && totalPrice.value != null }
            listOf(price, totalPrice, cashAmount, method, commission).forEach { visible.addSource(it, update) }
        }

    fun bind(cashAmount: LiveData<Int?>, visible: LiveData<Boolean>, fees: LiveData<Int?>, tip: LiveData<Int?>, owner: LifecycleOwner, refreshEvent: MutableLiveData<Unit>, method: LiveData<String?>)

    class Impl(root: View) : PaymentCashComponent {
        private val layout: View = root.findViewById(R.id.layout_cash)
        private val tipText: TextView = root.findViewById(R.id.text_cash_tip)

        override fun bind(cashAmount: LiveData<Int?>, visible: LiveData<Boolean>, fees: LiveData<Int?>, tip: LiveData<Int?>, owner: LifecycleOwner, refreshEvent: MutableLiveData<Unit>, method: LiveData<String?>) {
            visible.observe(owner, Observer { layout.visibility = if (it == true) View.VISIBLE else View.GONE })
            tip.observe(owner, Observer { tipText.text = it?.let { cents -> "%.2f".format(cents / 100.0) } })
            layout.setOnClickListener { refreshEvent.value = Unit }
        }
    }
}

/** The babysitting's hours: each opens the time picker. */
interface PaymentTimeComponent {
    fun bind(startTime: LiveData<String?>, endTime: LiveData<String?>, visible: LiveData<Boolean>, owner: LifecycleOwner, startEvent: MutableLiveData<Unit>, endEvent: MutableLiveData<Unit>)
    fun startLayout(): LinearLayout
    fun endLayout(): LinearLayout

    class Impl(private val root: View) : PaymentTimeComponent {
        private val startText: TextView = root.findViewById(R.id.text_time_start)
        private val endText: TextView = root.findViewById(R.id.text_time_end)

        override fun bind(startTime: LiveData<String?>, endTime: LiveData<String?>, visible: LiveData<Boolean>, owner: LifecycleOwner, startEvent: MutableLiveData<Unit>, endEvent: MutableLiveData<Unit>) {
            startTime.observe(owner, Observer { startText.text = it })
            endTime.observe(owner, Observer { endText.text = it })
            visible.observe(owner, Observer { listOf(startLayout(), endLayout()).forEach { layout -> layout.isEnabled = it == true } })
            startLayout().setOnClickListener { startEvent.value = Unit }
            endLayout().setOnClickListener { endEvent.value = Unit }
        }

        override fun startLayout(): LinearLayout = root.findViewById(R.id.layout_time_start)
        override fun endLayout(): LinearLayout = root.findViewById(R.id.layout_time_end)
    }
}
