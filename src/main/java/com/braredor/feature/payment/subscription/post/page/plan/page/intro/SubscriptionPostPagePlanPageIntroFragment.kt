/*
 * Shows the intro page of the subscription plan flow. onCreate injects the view model factory, and
 * onCreateView inflates the layout and resets the resettable lazies so the view holder binds to
 * the new view. onViewCreated feeds the holder's input flow into the fragment-scoped intro view
 * model. It then hands the resulting output to the activity-scoped post view model, with both tied
 * to the view lifecycle.
 */
package com.braredor.feature.payment.subscription.post.page.plan.page.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import contract.IntroContract
import com.braredor.feature.payment.subscription.post.page.plan.page.intro.IntroView as SubscriptionPostPagePlanPageIntroViewHolder
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import resources.Layout

class SubscriptionPostPagePlanPageIntroFragment : Fragment() {

    companion object{
        /**
         * Returns a new fragment with no arguments, and newInstance just calls it.
         */
        fun create() = SubscriptionPostPagePlanPageIntroFragment()

        fun newInstance() = create()
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only when a view model is first accessed, so neither view model may be
     * touched before onCreate has injected mViewModelFactory.
     */
    private val introViewModel: IntroViewModel by viewModels(factoryProducer = { mViewModelFactory })
    /**
     * Scoped to the hosting activity, so every fragment there that uses activityViewModels with
     * this factory gets the same instance.
     */
    private val postViewModel: SubscriptionPostViewModel by activityViewModels(factoryProducer = { mViewModelFactory })
    private val resettableHolder = createResettableManager()
    /**
     * Wraps requireView(), so it can be accessed only while a view exists, which means it throws
     * before onCreateView returns.
     */
    private val introViewHolder: SubscriptionPostPagePlanPageIntroViewHolder by createResettableLazy(resettableHolder) {
        SubscriptionPostPagePlanPageIntroViewHolder.IntroViewHolder(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is set before creation work
        // proceeds, and context!! throws if the fragment is not attached.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(Layout.INTRO_LAYOUT, container, false)
        // Clears any holder built on a previously destroyed view, so the next access wraps this
        // freshly inflated one.
        resettableHolder.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputFlow = introViewHolder.createState(viewLifecycleOwner.lifecycleScope).flow
        val output = introViewModel.bindFlow(object : IntroContract.InputFlowSource {
            override val flow: Flow<Any> = inputFlow
        })
        // Using the view lifecycle scope stops observation when the view is destroyed, so each
        // recreated view starts a new binding.
        postViewModel.observeOutput(output, viewLifecycleOwner.lifecycleScope)
    }
}
