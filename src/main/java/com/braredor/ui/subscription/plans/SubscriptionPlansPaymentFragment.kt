/*
 * Shows the payment page of the subscription plans flow, whose currency label starts as the euro
 * string. When the user has a current address id that is neither null nor 0, the fragment observes
 * the current address for its view's lifetime and, for each non-null address, shows the currency
 * symbol of that address's country. Injection happens in onCreate, inflation and tracker reset in
 * onCreateView, and the label logic in onViewCreated.
 */
package com.braredor.ui.subscription.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.braredor.data.address.AddressData
import com.braredor.di.AppComponent
import com.braredor.manager.UserManager
import com.braredor.res.LayoutRes
import com.braredor.res.ViewIds
import com.braredor.strings.ErrorStringRes
import com.braredor.ui.util.ViewUtils
import com.braredor.util.AddressFormatter
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.delegate.ViewTracker
import javax.inject.Inject

class SubscriptionPlansPaymentFragment : Fragment() {

    private val viewTracker: ViewTracker = ViewDelegates.createTracker()

    private val currencyTextView: TextView? by ViewDelegates.bindView(viewTracker) {
        ViewUtils.findView<TextView>(this, ViewIds.text_currency)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    override fun onCreate(savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached yet.
        AppComponent.get(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater
            .inflate(LayoutRes.fragment_subscription_plans_payment, container, false)

        viewTracker.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is checked once per view creation; an id set later does not start the observer.
        val addressId = UserManager.currentAddressId.value
        if (addressId != null && addressId != 0) {
            UserManager.currentAddress.observe(viewLifecycleOwner){
                if (it != null) {
                    showPrice(it)
                }
            }
        }

        currencyTextView?.text = getString(ErrorStringRes.euro)
    }

    private fun showPrice(address: AddressData) {
        // When no symbol is found for the country, the label keeps the text it already has.
        AddressFormatter.currencySymbolOf(AddressFormatter.countryOf(address))?.let { price ->
            currencyTextView?.text = price
        }
    }


    companion object Factory {
        fun create(): SubscriptionPlansPaymentFragment {
            return SubscriptionPlansPaymentFragment()
        }
    }

}
