/*
 * Shows the plan's payment text. The activity-shared subscription view model's currency flow is
 * wrapped as a PaymentInput and handed to PaymentViewModel's createOutput. Each text that output
 * emits is bound into the price view through PaymentViewHolder.
 */
package com.braredor.feature.payment.subscription.post.page.plan.page.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.braredor.feature.payment.subscription.post.SubscriptionPostProxy
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.PaymentSource
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import paymentres.R

class SubscriptionPostPagePlanPagePaymentFragment : Fragment() {

    companion object Factory {
        fun newInstance(): SubscriptionPostPagePlanPagePaymentFragment {
            return SubscriptionPostPagePlanPagePaymentFragment()
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, while subscriptionViewModel is shared across the activity; the
     * injected factory builds both on first access.
     */
    private val paymentViewModel: PaymentViewModel by viewModels { mViewModelFactory }

    private val subscriptionViewModel: SubscriptionPostProxy by activityViewModels {
        // Runs only when the shared view model is first requested, logging which factory instance
        // builds it.
        Logger.instance.log("mViewModelFactory  : " + mViewModelFactory.hashCode() + " SubscriptionPostPagePlanPagePaymentFragment")
        mViewModelFactory
    }

    private val resettable: ResettableManager  = createResettableManager()

    /**
     * Built on first use from requireView(), so it can only be read while a view exists;
     * resettable is handed to this lazy and is reset in onCreateView.
     */
    private val paymentViewHolder: PaymentViewHolder by createResettableLazy<PaymentViewHolder>(resettable) {
        PaymentViewHolder.PaymentViewHolderImpl(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before any view model is read, because both
        // lazy view models need the lateinit factory; context!! throws if the fragment is not
        // attached.
        ComponentHolder.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_subscription_post_page_plan_page_payment, container, false)
        resettable.resetAll()
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val input = object : PaymentSource.PaymentInput {
            private val flow: Flow<String> = subscriptionViewModel
                .flows
                .currency

            override fun observePayment(): Flow<String?> = flow
        }

        paymentViewModel
            .createOutput(input)
            .observePaymentText()
            .onEach { paymentViewHolder.bindPaymentData(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
