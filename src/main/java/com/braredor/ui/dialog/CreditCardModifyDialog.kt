/*
 * Shows a confirmation dialog for changing a saved credit card, identified by brand, numeric id
 * and last four digits. create packs these values into the fragment arguments, and onCreate reads
 * them back into the fields. onViewCreated then fills the subtitle and wires up the confirm
 * button. Confirming posts an empty fragment result under "credit_card_modify_confirm" and closes
 * the dialog, so the caller must listen for that key and keep track of which card was meant.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.PaymentAnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.util.cardBrandDrawableFromCode
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import app.util.extensions.formatMaskedCardNumber
import sybebex.pay.ui.R

class CreditCardModifyDialog : TransparentDialogFragment() {

    companion object {
        fun create(brand: String?, id: Int?, lastFourDigits: String?): CreditCardModifyDialog {
            val dialog = CreditCardModifyDialog()
            val bundle = Bundle()
            bundle.putString("brand", brand)
            // A null id is stored as 0, the same value onCreate falls back to, so a missing id and
            // id 0 look the same.
            bundle.putInt("id", id ?: 0)
            bundle.putString("last_four_digits", lastFourDigits)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var brand: String = ""
    private var id: Int = 0
    private var lastFourDigits: String = ""

    override val layoutResId: Int = R.layout.card_modify
    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentCreditCardModifyDialogScreen

    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        // The !! throws if the layout has no confirm_text_view. The lookup runs on first use, in
        // onViewCreated.
        findFragmentViewById(R.id.confirm_text_view)!! as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brand = arguments?.getString("brand") ?: ""
        id = arguments?.getInt("id") ?: 0
        lastFourDigits = arguments?.getString("last_four_digits") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmTextView.setOnClickListener {
            // The result is posted before the dialog closes. Its bundle carries no data.
            setFragmentResult("credit_card_modify_confirm", bundleOf())
            closeWithDismiss()
        }
        // use logo for brand and 4 digits here
        subtitleTextView?.also { v ->
            val b = brand
            val context = v.context
            val drawable = b.cardBrandDrawableFromCode(context)
            // Brand drawable goes in the end (right) slot. If subtitleTextView is null, neither
            // the text nor the icon is set.
            v.text = formatMaskedCardNumber(lastFourDigits, id)
            subtitleTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }
}
