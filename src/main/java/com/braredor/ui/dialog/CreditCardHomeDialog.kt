/*
 * Offers two actions: the update view forwards a back press for the hosting activity to the
 * injected BackPressListener and then dismisses, while the close view only dismisses. Injection
 * runs after super.onCreate, which is still before onViewCreated attaches the listeners that use
 * coordinator.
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
import app.navigation.BackPressListener
import uiresources.Layout
import uiresources.ViewIds

class CreditCardHomeDialog : TransparentDialogFragment() {

    @Inject
    lateinit var coordinator: BackPressListener

    override val layoutResId: Int = Layout.cant_pay_credit_card_home

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCreditCardHomeDialogScreen

    private val updateTextView: TextView? by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.update) as TextView?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.getComponent(context!!).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both views are used through safe calls, so a layout lacking either one simply gets no
        // listener for it.
        updateTextView?.setOnClickListener {
            coordinator.onBackPressed(requireActivity())
            closeWithDismiss()
        }

        closeTextView2?.setOnClickListener { closeWithDismiss() }
    }

    companion object {
        fun create() = CreditCardHomeDialog()
    }
}
