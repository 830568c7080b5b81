package com.braredor.ui.payment.component.source

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.Plan
import app.model.Subscription
import com.braredor.R
import com.braredor.ui.payment.PaymentMethod
import com.braredor.ui.payment.PaymentMethodSelector
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget

/** The row shown while the saved payment sources load. */
interface PaymentSourceLoadingComponent {
    fun bind(loading: LiveData<Boolean>, owner: LifecycleOwner)

    class Impl(root: View) : PaymentSourceLoadingComponent {
        private val layout: View? = root.findViewById(R.id.layout_source_loading)

        override fun bind(loading: LiveData<Boolean>, owner: LifecycleOwner) {
            loading.observe(owner, Observer { layout?.visibility = if (it == true) View.VISIBLE else View.GONE })
        }
    }
}

/**
 * The saved source (the card of the current subscription): its row picks it for paying, its
 * coupon link asks for a promo code.
 */
interface PaymentSourcePresentComponent {

    /** True while none of the sources is loading, no message or error is shown and nothing is settled yet. */
    fun isReady(vararg states: LiveData<*>): LiveData<Boolean> = MediatorLiveData<Boolean>().also { ready ->
        val update = Observer<Any?> {
            ready.value = states.none { state ->
                when (val value = state.value) {
                    is Boolean -> value
                    null -> false
                    else -> true
                }
            }
        }
        states.forEach { ready.addSource(it, update) }
    }

    /** The plan being paid: the selected one, else the current subscription's. */
    fun planSource(selectedPlan: LiveData<Plan?>, subscription: LiveData<Subscription?>): LiveData<Plan?> =
        MediatorLiveData<Plan?>().also { plan ->
            val update = Observer<Any?> { plan.value = selectedPlan.value ?: subscription.value?.plan }
            plan.addSource(selectedPlan, update)
            plan.addSource(subscription, update)
        }

    fun bindActions(payEvent: LiveData<Unit>, couponEvent: LiveData<Unit>, owner: LifecycleOwner, selector: PaymentMethodSelector)

    // The legacy payment page's forms: its readiness over loadings and errors, its actions
    fun dataComplete(vararg states: LiveData<*>): LiveData<Boolean> = isReady(*states)

    fun bindTriggers(payEvent: LiveData<Unit>, resetEvent: LiveData<Unit>, owner: LifecycleOwner, selector: PaymentMethodSelector) =
        bindActions(payEvent, resetEvent, owner, selector)

    /** The account that pays: the one the server gives, else the one known before. */
    fun <T> mergeAccounts(existing: LiveData<T?>, account: LiveData<T?>): LiveData<T?> = MediatorLiveData<T?>().also { merged ->
        val update = Observer<Any?> { merged.value = account.value ?: existing.value }
        merged.addSource(existing, update)
        merged.addSource(account, update)
    }

    fun bind(
        method: LiveData<PaymentMethod?>, plan: LiveData<*>, source: LiveData<String?>, ready: LiveData<Boolean>,
        owner: LifecycleOwner, payEvent: MutableLiveData<Unit>, couponEvent: MutableLiveData<Unit>
    )

    class Impl(root: View) : PaymentSourcePresentComponent {
        private val layout: View? = root.findViewById(R.id.layout_source_present)
        private val sourceText: TextView? = root.findViewById(R.id.text_source_present)
        private val couponText: TextView? = root.findViewById(R.id.text_source_coupon)

        override fun bindActions(payEvent: LiveData<Unit>, couponEvent: LiveData<Unit>, owner: LifecycleOwner, selector: PaymentMethodSelector) {
            payEvent.observe(owner, Observer { selector.selectPaymentMethod(PaymentMethod.Existing) })
            couponEvent.observe(owner, Observer { selector.selectPaymentMethod(PaymentMethod.NewCard) })
        }

        override fun bind(
            method: LiveData<PaymentMethod?>, plan: LiveData<*>, source: LiveData<String?>, ready: LiveData<Boolean>,
            owner: LifecycleOwner, payEvent: MutableLiveData<Unit>, couponEvent: MutableLiveData<Unit>
        ) {
            source.observe(owner, Observer {
                layout?.visibility = if (it == null) View.GONE else View.VISIBLE
                sourceText?.text = it
            })
            method.observe(owner, Observer { layout?.isSelected = it == PaymentMethod.Existing })
            ready.observe(owner, Observer { layout?.isEnabled = it == true })
            layout?.setOnClickListener { payEvent.value = Unit }
            couponText?.setOnClickListener { couponEvent.value = Unit }
        }
    }
}

/** The card form for paying with a new card. */
interface PaymentSourceStripeComponent {

    /** The card typed in, null while the form is incomplete. */
    class CardInput(val card: CardParams?)

    fun bind(method: LiveData<PaymentMethod?>, ready: LiveData<Boolean>, owner: LifecycleOwner)
    fun cardInput(): CardInput

    class Impl(root: View) : PaymentSourceStripeComponent {
        private val widget: CardInputWidget? = root.findViewById(R.id.card_input_widget)

        override fun bind(method: LiveData<PaymentMethod?>, ready: LiveData<Boolean>, owner: LifecycleOwner) {
            method.observe(owner, Observer { widget?.visibility = if (it == PaymentMethod.NewCard) View.VISIBLE else View.GONE })
            ready.observe(owner, Observer { widget?.isEnabled = it == true })
        }

        override fun cardInput() = CardInput(widget?.cardParams)
    }
}

/** The link that opens the card form. */
interface PaymentSourceAddComponent {
    fun bindActions(addEvent: LiveData<Unit>, owner: LifecycleOwner, selector: PaymentMethodSelector) {
        addEvent.observe(owner, Observer { selector.selectPaymentMethod(PaymentMethod.NewCard) })
    }

    fun bindTrigger(addEvent: LiveData<Unit>, owner: LifecycleOwner, selector: PaymentMethodSelector) = bindActions(addEvent, owner, selector)

    fun bind(method: LiveData<PaymentMethod?>, owner: LifecycleOwner, addEvent: MutableLiveData<Unit>)

    class Impl(root: View) : PaymentSourceAddComponent {
        private val addText: TextView? = root.findViewById(R.id.text_source_add)

        override fun bind(method: LiveData<PaymentMethod?>, owner: LifecycleOwner, addEvent: MutableLiveData<Unit>) {
            method.observe(owner, Observer { addText?.visibility = if (it == PaymentMethod.NewCard) View.GONE else View.VISIBLE })
            addText?.setOnClickListener { addEvent.value = Unit }
        }
    }
}
