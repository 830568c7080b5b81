/*
 * Keeps a switch and a MutableLiveData<Boolean> in two-way sync. ViewAppPaymentToggle finds the
 * switch lazily and passes itself to AppPaymentToggleBinder. The binder writes user toggles into
 * the live data and pushes values observed through distinctLiveData() back onto the switch. Each
 * bind call adds another observer, so bind is meant to run once per view.
 */
package com.braredor.ui.sybebex.component

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import viewres.ViewIds

interface AppPaymentToggleView {

    val switchCompat: SwitchCompat

    fun bind(
        appPaymentDesiredObserver: MutableLiveData<Boolean>,
        viewLifecycleOwner: LifecycleOwner
    )

    object AppPaymentToggleBinder {

        fun bind(
            view: AppPaymentToggleView,
            appPaymentDesiredObserver: MutableLiveData<Boolean>,
            viewLifecycleOwner: LifecycleOwner
        ) {
            // setOnCheckedChangeListener replaces any earlier listener. It also fires when
            // setSwitchChecked changes the state from code.
            view.switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(appPaymentDesiredObserver, buttonView, isChecked)
            }

            appPaymentDesiredObserver
                .distinctLiveData()
                .observe(viewLifecycleOwner) { appPaymentDesired ->
                    onPaymentDesiredChanged(view, appPaymentDesired)
                }
        }

        private fun onSwitchChanged(
            appPaymentDesiredObserver: MutableLiveData<Boolean>,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            // Example: the user turns the switch on, so the value becomes true. The observer then
            // calls setChecked(true) on a switch that is already on, and CompoundButton fires no
            // listener for an unchanged state, so the round trip stops.
            appPaymentDesiredObserver.setValue(isChecked)
        }

        private fun onPaymentDesiredChanged(view: AppPaymentToggleView, paymentDesired: Boolean?) {
            // A null value, such as before anything is set, leaves the switch as it is.
            if (paymentDesired != null) {
                setSwitchChecked(view, paymentDesired)
            }
        }

        private fun setSwitchChecked(view: AppPaymentToggleView, paymentDesired: Boolean) {
            view
                .switchCompat
                .setChecked(paymentDesired)
        }
    }

    class ViewAppPaymentToggle(view: View) : AppPaymentToggleView {

        private val cardView by lazy { view.findViewById<CardView>(ViewIds.appPaymentCard) }

        override val switchCompat: SwitchCompat by lazy { view.findViewById(ViewIds.appPaymentSwitch) }

        override fun bind(
            appPaymentDesiredObserver: MutableLiveData<Boolean>,
            viewLifecycleOwner: LifecycleOwner
        ) = AppPaymentToggleBinder.bind(
            this,
            appPaymentDesiredObserver,
            viewLifecycleOwner
        )
    }
}
