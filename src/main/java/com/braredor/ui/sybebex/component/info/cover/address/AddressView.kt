/*
 * Binds an address text view to live data and turns its clicks into events. AddressViewImpl looks
 * up the text view and hands both jobs to AddressViewHelper. The helper writes each address into
 * the view's text and wraps a fresh click live data in an AddressClickEvents.
 */
package com.braredor.ui.sybebex.component.info.cover.address

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent

/**
 * Interface to interact with an Address UI component.
 */
interface AddressView {

    fun observeSubtitle(subtitleObserver: MutableLiveData<AddressDataUI?>, owner: LifecycleOwner)
    fun bindClicks(): AddressClickEvents

    val subtitleView: TextView

    object AddressViewHelper {

        /**
         * Observation follows the owner's lifecycle, so updates stop once the owner is destroyed.
         */
        fun bindSubtitle(view: AddressView, subtitleObserver: MutableLiveData<AddressDataUI?>, owner: LifecycleOwner) {
            subtitleObserver
                .distinctLiveData()
                .observe(owner) { view.updateSubtitle(it) }
        }

        /**
         * A null item sets the text to null, which clears the shown address instead of keeping the
         * last one.
         */
        private fun AddressView.updateSubtitle(data: AddressDataUI?) {
            subtitleView.text = data?.address
        }

        /**
         * Each call makes a new live data and replaces the view's click listener, so only the
         * events object from the latest call receives clicks.
         */
        fun setupClicks(view: AddressView): AddressClickEvents {
            val clickObserver = MutableLiveData<Unit>()
            view.subtitleView.setOnClickListener { onAddressClicked(clickObserver, it) }
            return AddressClickEvents(clickObserver)
        }

        /**
         * The clicked view is not used; every click emits Unit.
         */
        private fun onAddressClicked(addressClickObserver: MutableLiveData<Unit>, view: View) {
            addressClickObserver.emitEvent(Unit)
        }
    }

    class AddressViewImpl(view: View) : AddressView {

        override val subtitleView: TextView = view.findViewById(babysittingui.ViewIds.address)

        override fun observeSubtitle(subtitleObserver: MutableLiveData<AddressDataUI?>, owner: LifecycleOwner) =
            AddressViewHelper.bindSubtitle(this, subtitleObserver, owner)

        override fun bindClicks(): AddressClickEvents = AddressViewHelper.setupClicks(this)

    }
}
