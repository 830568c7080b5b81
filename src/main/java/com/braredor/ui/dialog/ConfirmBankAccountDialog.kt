/*
 * Asks the user to confirm a bank account, showing either its account number or its IBAN depending
 * on the currency passed to create(). onCreate unpacks the arguments. In onViewCreated, confirm
 * clicks become a shared flow that calls closeWithDismiss on each click, and that flow is handed
 * to an EventFlowViewModel scoped to the hosting activity. The component must be injected before
 * viewModel is first read, because the lazy block uses the injected factory.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import appresources.StringIds
import com.braredor.model.viewmodel.EventFlowViewModel
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.behavior.clicks
import com.braredor.util.resettable.createResettableLazy
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import uiresources.Layout
import uiresources.ViewIds

class ConfirmBankAccountDialog : TransparentDialogFragment() {

    private var currency: String? = null
    private var iban: String? = null
    private var accountNumber: String? = null

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * The ViewModel is obtained from activity!!, so it lives in the activity's ViewModelStore and
     * is shared with other code that asks the activity for it. Reading it while the fragment is
     * detached throws.
     */
    private val viewModel: EventFlowViewModel by lazy {
        val factory = mViewModelFactory
        ViewModelProviders.of(activity!!, factory).get(EventFlowViewModel::class.java)
    }

    override val layoutResId: Int = Layout.confirm_bank_account

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentBankAccountConfirmationDialogScreen

    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        // Because of the !!, a layout without the confirm view fails on first access.
        findFragmentViewById(ViewIds.confirm)!! as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let { bundle: Bundle ->
            currency = bundle.getString(KEY_CURRENCY)
            iban = bundle.getString(KEY_IBAN)
            accountNumber = bundle.getString(KEY_ACCOUNT_NUMBER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // GBP and USD both show the account number, and any other currency, null included, falls
        // through to the IBAN text. For example, create("EUR", iban, null) shows the IBAN.
        if(currency == "GBP") {
            subtitleTextView2?.text = getString(StringIds.confirm_bank_account_number, accountNumber)
        } else if(currency == "USD") {
            subtitleTextView2?.text = getString(StringIds.confirm_bank_account_number, accountNumber)
        } else {
            subtitleTextView2?.text = getString(StringIds.confirm_bank_account_iban, iban)
        }

        // SharingStarted.Eagerly starts collecting at once in the fragment's lifecycleScope. Each
        // click therefore dismisses the dialog even before the ViewModel subscribes, and
        // collection stops when that scope is cancelled.
        val flow = confirmTextView.clicks()
            .onEach { closeWithDismiss() }.flowOn(Dispatchers.Main).shareIn(
                lifecycleScope,
                SharingStarted.Eagerly
            )
        viewModel.transformInput(BankAccountFlowHolder(flow))
    }

    class BankAccountFlowHolder(override val flow : SharedFlow<Unit>) : EventFlowViewModel.QueryFlowSource

    companion object {
        private const val KEY_CURRENCY = "currency"
        private const val KEY_IBAN = "iban"
        private const val KEY_ACCOUNT_NUMBER = "account_number"

        fun create(currency: String, iban: String, accountNumber: String?) = ConfirmBankAccountDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_CURRENCY, currency)
                putString(KEY_IBAN, iban)
                putString(KEY_ACCOUNT_NUMBER, accountNumber)
            }
        }

    }
}
