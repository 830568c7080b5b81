package com.braredor.ui.subscription.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.Discount
import app.model.Plan
import com.braredor.R
import com.braredor.model.api.ResourceStatus
import com.braredor.util.toCurrencyText
import com.braredor.util.toEuroText

/** The settle page's recap: the plan's price and the discount applied to it. */
interface SubscriptionSummaryComponent {
    fun bind(plan: LiveData<Plan?>, discount: LiveData<Discount?>, owner: LifecycleOwner)

    class Impl(root: View) : SubscriptionSummaryComponent {
        private val planText: TextView? = root.findViewById(R.id.text_summary_plan)
        private val discountText: TextView? = root.findViewById(R.id.text_summary_discount)

        override fun bind(plan: LiveData<Plan?>, discount: LiveData<Discount?>, owner: LifecycleOwner) {
            plan.observe(owner, Observer { planText?.text = it?.let { p -> "${(p.amount ?: 0).toEuroText()} ${p.toCurrencyText()}" } })
            discount.observe(owner, Observer {
                discountText?.visibility = if (it == null) View.GONE else View.VISIBLE
                discountText?.text = it?.code
            })
        }
    }
}

/** The settle button: enabled once the plans are there and no call runs or has settled. */
interface SubscriptionButtonComponent {

    fun settleState(
        plans: LiveData<List<Plan>?>, plansLoading: LiveData<Boolean>, settleLoading: LiveData<Boolean>,
        plansStatus: LiveData<ResourceStatus>, vararg blockers: LiveData<*>
    ): LiveData<Boolean> = MediatorLiveData<Boolean>().also { state ->
        val update = Observer<Any?> {
            state.value = !plans.value.isNullOrEmpty() && plansLoading.value != true && settleLoading.value != true &&
                plansStatus.value != ResourceStatus.LOADING && blockers.all { it.value == null }
        }
        listOf(plans, plansLoading, settleLoading, plansStatus, *blockers).forEach { state.addSource(it, update) }
    }

    fun bind(ready: LiveData<Boolean>, settleState: LiveData<Boolean>, owner: LifecycleOwner, settleEvent: MutableLiveData<Unit>)

    class Impl(root: View) : SubscriptionButtonComponent {
        private val button: TextView? = root.findViewById(R.id.text_settle)

        override fun bind(ready: LiveData<Boolean>, settleState: LiveData<Boolean>, owner: LifecycleOwner, settleEvent: MutableLiveData<Unit>) {
            val update = Observer<Boolean> { button?.isEnabled = ready.value == true && settleState.value == true }
            ready.observe(owner, update)
            settleState.observe(owner, update)
            button?.setOnClickListener { settleEvent.value = Unit }
        }
    }
}

/** The conditions-of-use line under the settle button. */
interface SubscriptionConditionComponent {
    fun bind(owner: LifecycleOwner, openEvent: MutableLiveData<Unit>)

    class Impl(root: View) : SubscriptionConditionComponent {
        private val text: TextView? = root.findViewById(R.id.text_conditions)

        override fun bind(owner: LifecycleOwner, openEvent: MutableLiveData<Unit>) {
            text?.setOnClickListener { openEvent.value = Unit }
        }
    }
}
