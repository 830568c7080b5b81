/*
 * Connects an address form's views, meaning an address field with a clickable area plus editable
 * floor and code fields, to LiveData in both directions. Data comes in through bind, which
 * observes InfoAddressDataUI snapshots on the owner's lifecycle and writes them into the fields.
 * Data goes out through events, which reports floor and code edits and address clicks as LiveData.
 * InfoAddressViewImpl only looks up views by id and hands both directions to InfoAddressHelper,
 * which works on the interface and so can serve other implementations.
 */
package com.braredor.ui.sybebex.component.info.address

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import resources.ViewIds

interface InfoAddressView {

    val addressClickView: View
    val addressLayout: TextInputLayoutPadding
    val addressEditText: EditText

    val floorEditText: EditText
    val codeEditText: EditText

    fun bind(dataUIObserver: LiveData<InfoAddressDataUI>, owner: LifecycleOwner)

    val events: InfoAddressEventUI

    /**
     * Looks up every view by id at construction, so the given view must already contain these ids.
     */
    class InfoAddressViewImpl(
        view: View
    ) : InfoAddressView {

        override val addressClickView: View = view.findViewById(ViewIds.addressClick)
        override val addressLayout = view.findViewById<TextInputLayoutPadding>(ViewIds.addressLayout)
        override val addressEditText = view.findViewById<EditText>(ViewIds.addressText)

        override val floorEditText = view.findViewById<EditText>(ViewIds.floorText)
        override val codeEditText = view.findViewById<EditText>(ViewIds.codeText)

        /**
         * A getter, not a stored value: each read calls createEvents again, which adds new text
         * watchers, replaces the click listener and returns new LiveData objects.
         */
        override val events: InfoAddressEventUI
            get() = InfoAddressHelper.createEvents(this)

        override fun bind(dataUIObserver: LiveData<InfoAddressDataUI>, owner: LifecycleOwner) {
            InfoAddressHelper.bind(this, dataUIObserver, owner)
        }
    }

    object InfoAddressHelper {

        /**
         * The lifecycle-bound observe runs updateFields only while the owner is at least started.
         */
        fun bind(infoView: InfoAddressView, dataUIObserver: LiveData<InfoAddressDataUI>, owner: LifecycleOwner) {
            infoView.addressLayout?.initReflection()
            infoView.addressLayout.requestLayout()
            dataUIObserver.distinctLiveData().observe(owner) {
                updateFields(infoView, it)
            }
        }

        private fun updateFields(infoView: InfoAddressView, data: InfoAddressDataUI?) {
            // A null snapshot leaves the fields unchanged.
            data ?: return
            // Unlike code and floor, the address field is always overwritten.
            infoView.addressEditText.setText(data.addressText)
            // Only overwrite the editable fields when they differ, to keep the cursor while typing
            if (data.codeText != infoView.codeEditText.text.toString()) {
                infoView.codeEditText.setText(data.codeText)
            }
            if (data.floorText != infoView.floorEditText.text.toString()) {
                infoView.floorEditText.setText(data.floorText)
            }
        }

        fun createEvents(infoView: InfoAddressView): InfoAddressEventUI {
            val codeObserver = MutableLiveData<String?>()
            infoView.codeEditText.addTextChangedListener(object : TextWatcher {
                // This also fires for setText calls from updateFields. For example, typing "12"
                // sends "12" here. If that value comes back through the combiner, updateFields
                // finds it equal to the field and skips setText.
                override fun afterTextChanged(editable: Editable?) {
                    codeObserver.value = editable?.toString()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            val floorObserver = MutableLiveData<String?>()
            infoView.floorEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    floorObserver.value = editable?.toString()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            val addressClickObserver = MutableLiveData<Unit>()
            // Each tap forwards a Unit event through addressClickObserver.
            infoView.addressClickView.setOnClickListener {
                onAddressClick(addressClickObserver, it)
            }
            return InfoAddressEventUI(
                addressClickObserver,
                codeObserver,
                floorObserver
            )
        }

        private fun onAddressClick(addressClickObserver: MutableLiveData<Unit>, view: View) {
            addressClickObserver.emitEvent(Unit)
        }
    }
}
