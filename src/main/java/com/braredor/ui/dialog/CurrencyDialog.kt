/*
 * Shows a currency picker in which each of seven text views sends its currency code to a
 * CurrencyViewModel obtained from the hosting activity and then closes the dialog. Injection in
 * onCreate has to happen first, because the lazily built view model reads the injected factory.
 * View lookups and click listeners are set up in onViewCreated, once the view exists.
 */
package com.braredor.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.di.AppComponent
import com.braredor.dialogs.LayoutRes
import com.braredor.dialogs.ViewIds
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.analytics.screen.dialog.AnalyticsEventImpl
import com.braredor.presentation.currency.CurrencyViewModel
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.ViewDelegates
import javax.inject.Inject

class CurrencyDialog : TransparentDialogFragment() {
    companion object {
        fun newInstance(): CurrencyDialog {
            return CurrencyDialog()
        }
    }

    override val layoutResId: Int = LayoutRes.dialog_currency
    override val analyticsScreen: analytics.Analytics = AnalyticsEventImpl()

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity rather than to this dialog, so the chosen currency reaches any other
     * screen that asks the same activity for CurrencyViewModel; activity!! throws if this is first
     * read while detached.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(CurrencyViewModel::class.java)
    }
    /**
     * The cast is nullable: if the layout lacks text_eur, this field is null and the safe call in
     * onViewCreated leaves that currency without a listener.
     */
    private val eurTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_eur) as TextView?
    }
    private val gbpTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_gbp) as TextView?
    }
    private val usdTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_usd) as TextView?
    }
    private val chfTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_chf) as TextView?
    }
    private val nokTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_nok) as TextView?
    }
    private val dkkTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_dkk) as TextView?
    }
    private val sekTextView by ViewDelegates.lazyDelegate(lazyResetManager()) {
        ViewUtils.findView(this, ViewIds.text_sek) as TextView?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so mViewModelFactory is already set when the view model is
        // first built; context!! throws if no context is attached.
        AppComponent.get(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eurTextView?.setOnClickListener { selectCurrency("EUR") }
        gbpTextView?.setOnClickListener { selectCurrency("GBP") }
        usdTextView?.setOnClickListener { selectCurrency("USD") }
        chfTextView?.setOnClickListener { selectCurrency("CHF") }
        nokTextView?.setOnClickListener { selectCurrency("NOK") }
        dkkTextView?.setOnClickListener { selectCurrency("DKK") }
        sekTextView?.setOnClickListener { selectCurrency("SEK") }
    }

    /**
     * Logs the click, hands a code such as "EUR" to the view model, then dismisses, so the
     * selection is passed on before the dialog closes.
     */
    private fun selectCurrency(currency: String) {
        timber.log.Timber.d("DIALOG Currency -> Click currency=$currency")
        viewModel.selectCurrency(currency)
        dismissDialog()
    }
}
