/*
 * Shows a transparent dialog whose confirm text view both closes it and feeds its clicks to an
 * activity-scoped SuppressBankAccountViewModel. The factory is injected in onCreate. The view
 * model is built lazily on first use in onViewCreated. The text view lookup is reset with the
 * fragment's view, so a recreated view gets a fresh lookup.
 */
package com.braredor.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.model.viewmodel.SuppressBankAccountViewModel
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.behavior.clicks
import com.braredor.util.resettable.createResettableLazy
import app.di20.PaymentComponentHolder as ComponentHolderS
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import res.Layout2
import res.ViewIds

class SuppressBankAccountDialog : TransparentDialogFragment() {
    override val layoutResId = Layout2.dialog_suppress_bank_account

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentBankAccountSuppressDialogScreen

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of that activity get the same instance;
     * activity!! throws if this is first read while detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)[SuppressBankAccountViewModel::class.java]
    }

    // Cleared together with the fragment's view through the resettable manager
    private val confirmTextView by createResettableLazy(resettableScope) {
        findFragmentViewById<TextView>(ViewIds.confirm)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so mViewModelFactory is set before anything can
        // read viewModel.
        ComponentHolderS.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onEach runs only while the flow is collected, and that collection is left to the view
        // model through Inputs.confirm. On each click, closeWithDismiss runs before the click
        // reaches the collector.
        val confirmClicks = confirmTextView
            .clicks()
            .onEach {
                closeWithDismiss()
            }
        viewModel.bind(
            object : SuppressBankAccountViewModel.Inputs {
                override fun confirm() = confirmClicks
            }
        )
    }

    companion object {
        fun create() = SuppressBankAccountDialog()
    }
}
