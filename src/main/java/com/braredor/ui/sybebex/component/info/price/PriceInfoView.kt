/*
 * Binds the price input to live data in both directions. PriceBinder applies each PriceDataUI and
 * PriceHintDataUI to the layout and edit text, and turns typing and focus changes into the two
 * live data of a PriceEventUI. PriceViewImpl finds the widgets in a given view and delegates to
 * PriceBinder. The view's category is shared state: the first PriceDataUI applied sets it, and it
 * then filters later data.
 */
package com.braredor.ui.sybebex.component.info.price

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.account.SybebexType as CoverCategory
import com.braredor.ui.util.createTextDrawable
import com.braredor.util.distinctLiveData
import com.braredor.util.getDefaultBackgroundColor
import com.braredor.util.defaultBackgroundColor
import com.braredor.util.toCents
import com.braredor.util.formatAmount
import com.google.android.material.textfield.TextInputLayout
import views.ViewIds
import dimens.DimenResIds

interface PriceInfoView {
    val priceLayout: TextInputLayout
    val priceEditText: EditText

    /**
     * Null until the first PriceDataUI is applied; after that, only data with an equal category
     * reaches the widgets.
     */
    var category: CoverCategory?

    fun observeData(
        fragmentHost: FragmentActivity?,
        categoryObserver: MutableLiveData<CoverCategory?>,
        priceDataUIObserver: MutableLiveData<PriceDataUI>,
        hintDataUIObserver: MutableLiveData<PriceHintDataUI>,
        owner: LifecycleOwner
    )

    fun bindEvents(): PriceEventUI

    object PriceBinder {

        fun observePriceData(
            view: PriceInfoView,
            fragmentHost: FragmentActivity?,
            categoryObserver: MutableLiveData<CoverCategory?>,
            priceDataUIObserver: MutableLiveData<PriceDataUI>,
            hintDataUIObserver: MutableLiveData<PriceHintDataUI>,
            owner: LifecycleOwner
        ) {
            // Observing with owner means updates reach the widgets only while the owner is at
            // least started, and the observers are removed when the owner is destroyed.
            priceDataUIObserver.distinctLiveData().observe(owner) { applyPriceData(view, it) }
            hintDataUIObserver.distinctLiveData().observe(owner) { applyHintData(view, it) }
        }

        private fun applyPriceData(view: PriceInfoView, data: PriceDataUI?) {
            if (data == null) return
            // The view takes the first category it receives and ignores data of any other
            if (view.category == null) {
                view.category = data.category
            }
            // For example, once data for category A has set the field, data for category B returns
            // here and leaves the text and symbol untouched.
            if (view.category != data.category) return

            // The tag holds the symbol currently drawn, so the drawable is only rebuilt on change
            data.priceSymbolText?.let { newSymbol ->
                if (view.priceEditText.tag != newSymbol) {
                    view.priceEditText.tag = newSymbol
                    val ctx = view.priceEditText.context
                    val drawable = createTextDrawable(ctx, newSymbol, DimenResIds.priceSymbolSize, ctx.defaultBackgroundColor)
                    // The drawable goes in the right slot, and passing null for the other three
                    // slots clears any drawables there. A null symbol leaves the current drawable
                    // and tag as they are.
                    view.priceEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
            }

            val newText = data.priceText
            // setText moves the cursor and fires the text watcher, so skipping text that already
            // holds the price ("1" for "1.00") keeps typing smooth and stops the price echoing back.
            if (newText != view.priceEditText.text.toString() && newText != view.priceEditText.text.toString().toDoubleOrNull()?.toCents()?.formatAmount()) {
                view.priceEditText.setText(newText)
            }
        }

        private fun applyHintData(view: PriceInfoView, data: PriceHintDataUI?) {
            if (data == null) return
            // Both hints are overwritten on every value, with no category check, unlike
            // applyPriceData.
            view.priceLayout.hint = data.priceHintEditLayout
            view.priceEditText.hint = data.priceHintEditText
        }

        /**
         * The live data is returned at once, but the text watcher is attached only when the posted
         * runnable runs on the view's message queue. Text changes made before then post nothing to
         * priceObserver.
         */
        fun createEvents(view: PriceInfoView): PriceEventUI {
            val priceObserver = MutableLiveData<Int?>()
            view.priceEditText.post { addPriceWatcher(view, priceObserver) }

            val priceFocusObserver = MutableLiveData<Boolean?>()
            // setOnFocusChangeListener keeps a single listener, so this replaces any focus
            // listener set on the field earlier.
            view.priceEditText.setOnFocusChangeListener { v, hasFocus -> onPriceFocusChanged(priceFocusObserver, v, hasFocus) }

            return PriceEventUI(priceObserver, priceFocusObserver)
        }

        private fun addPriceWatcher(view: PriceInfoView, priceObserver: MutableLiveData<Int?>) {
            view.priceEditText.addTextChangedListener(PriceTextWatcher(priceObserver))
        }

        private fun onPriceFocusChanged(
            priceFocusObserver: MutableLiveData<Boolean?>,
            view: View,
            hasFocus: Boolean
        ) {
            // Posts true when the field gains focus and false when it loses it.
            priceFocusObserver.value = hasFocus
        }

        private class PriceTextWatcher(val priceObserver: MutableLiveData<Int?>) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit. Text that is not a number, such as an empty field or a
                // lone ".", posts null. Any other text is parsed as a double and converted by
                // toCents.
                priceObserver.value = s.toString().toDoubleOrNull()?.toCents()
            }
        }
    }

    /**
     * Looks up both widgets once, at construction, by their ids in the given view, and delegates
     * both interface methods to PriceBinder.
     */
    class PriceViewImpl(view: View) : PriceInfoView {
        override val priceEditText: EditText = view.findViewById(ViewIds.priceEditText)
        override val priceLayout: TextInputLayout = view.findViewById(ViewIds.priceLayout)
        override var category: CoverCategory? = null

        override fun observeData(
            fragmentHost: FragmentActivity?,
            categoryObserver: MutableLiveData<CoverCategory?>,
            priceDataUIObserver: MutableLiveData<PriceDataUI>,
            hintDataUIObserver: MutableLiveData<PriceHintDataUI>,
            owner: LifecycleOwner
        ) {
            PriceBinder.observePriceData(
                this, fragmentHost, categoryObserver, priceDataUIObserver, hintDataUIObserver, owner
            )
        }

        override fun bindEvents(): PriceEventUI {
            return PriceBinder.createEvents(this)
        }
    }

}
