/*
 * Shows a transparent dialog whose valid view, when clicked, asks the injected ReloadListener to
 * reload the hosting activity and then calls closeWithDismiss. The payment component injects
 * coordinator in onCreate, before the view exists, so it is set by the time the click listener can
 * run.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import logging.Logger
import app.navigation.ReloadListener
import uiresources.Layout
import uiresources.ViewIds

class CantPayAddCreditCardDialog : TransparentDialogFragment() {

    @Inject
    lateinit var coordinator: ReloadListener

    override val layoutResId: Int = Layout.cant_pay_credit_card_action

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCantPayAddCreditCardDialogScreen

    private val validTextView: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.valid) as TextView?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, and context!! throws if the fragment is not yet
        // attached.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        Logger.log("DIALOG Cant Pay CreditCard -> Init")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has no valid view, the cast yields null and the safe call leaves the
        // dialog without this action.
        validTextView?.setOnClickListener {
            coordinator.onReload(requireActivity())
            closeWithDismiss()
        }
    }

    companion object {
        fun create() = CantPayAddCreditCardDialog()
    }
}
