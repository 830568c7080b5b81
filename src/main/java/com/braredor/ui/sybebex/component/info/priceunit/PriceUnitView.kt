/*
 * Binds price unit display data to a TextView and turns taps on it into events. The implementation
 * forwards each interface method to a shared helper object. The helper writes the text and enabled
 * state whenever the LiveData emits, and routes clicks into a LiveData of Unit. A caller observes
 * the data with a lifecycle owner and separately calls setupClickListener to get the
 * PriceUnitClicks that wraps the click stream.
 */
package com.braredor.ui.sybebex.component.info.priceunit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import views.ViewIds

interface PriceUnitView {
    val textView: TextView

    fun observe(fragment: FragmentActivity?, priceUnitDataUIObserver: LiveData<InfoPriceUnitDataUI>, owner: LifecycleOwner)

    fun setupClickListener(): PriceUnitClicks

    // The name the info page calls.
    fun observePriceUnit(fragment: FragmentActivity?, priceUnitDataUIObserver: LiveData<InfoPriceUnitDataUI>, owner: LifecycleOwner) =
        observe(fragment, priceUnitDataUIObserver, owner)

    object PriceUnitViewHelper {

        fun observePriceUnit(
            view: PriceUnitView,
            fragment: FragmentActivity?,
            priceUnitDataUIObserver: LiveData<InfoPriceUnitDataUI>,
            owner: LifecycleOwner
        ) {
            // Updates stop when owner is destroyed, and the source passes through distinctLiveData
            // before it is observed.
            priceUnitDataUIObserver.distinctLiveData().observe(owner) { applyPriceUnit(view, it) }
        }

        private fun applyPriceUnit(view: PriceUnitView, priceUnitDataUI: InfoPriceUnitDataUI?) {
            // Null data leaves the text view as it was.
            priceUnitDataUI ?: return
            view.textView.apply {
                text = priceUnitDataUI.priceUnitText
                isEnabled = priceUnitDataUI.isPriceUnitEnabled
                // A disabled unit is also made non-clickable, so it neither looks active nor
                // accepts taps.
                isClickable = priceUnitDataUI.isPriceUnitEnabled
            }
        }

        fun setupClickListener(view: PriceUnitView): PriceUnitClicks {
            val priceUnitObs = MutableLiveData<Unit>()
            // Each call replaces the text view's listener and creates a new LiveData, so only the
            // most recently returned PriceUnitClicks receives taps.
            view.textView.setOnClickListener { onPriceUnitClicked(priceUnitObs, it) }
            return PriceUnitClicks(priceUnitObs)
        }

        private fun onPriceUnitClicked(priceUnitObs: MutableLiveData<Unit>, view: View) {
            priceUnitObs.emitEvent(Unit)
        }
    }

    class PriceUnitViewImpl(view: View) : PriceUnitView {

        /**
         * The view passed in must contain a TextView with this id.
         */
        override val textView: TextView = view.findViewById(ViewIds.priceUnitText)

        override fun observe(
            fragment: FragmentActivity?,
            priceUnitDataUIObserver: LiveData<InfoPriceUnitDataUI>,
            owner: LifecycleOwner
        ) = PriceUnitViewHelper.observePriceUnit(this, fragment, priceUnitDataUIObserver, owner)

        override fun setupClickListener() = PriceUnitViewHelper.setupClickListener(this)
    }
}
