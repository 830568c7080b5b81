/*
 * Binds a switch in a card both ways to a MutableLiveData<Boolean> and raises a Unit event when
 * the user turns the switch on. observe3 keeps an order: it clears the emitsUserChanges flag,
 * seeds the switch from the current value, and attaches the live data observer and the checked
 * listener. It then sets the flag and shows the card. DeclarationDesiredViewImpl finds the views
 * lazily by id and holds the flag and the event live data.
 */
package com.braredor.ui.sybebex.component.info.declarationdesired

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import resources.ViewIds
import java.lang.ref.WeakReference

interface DeclarationDesiredView {

    fun getDesiredObserver(): MutableLiveData<Unit>

    /**
     * Each call wraps the same desired observer in a new state object.
     */
    fun getState(): DeclarationDesiredState {
        return DeclarationDesiredState(getDesiredObserver())
    }

    fun getSwitch(): SwitchCompat

    fun getCardView(): CardView

    fun isChecked(): Boolean

    fun observe3(fr: FragmentActivity?, declarationDesiredObserver: MutableLiveData<Boolean>, owner: LifecycleOwner) {
        val weakReference = WeakReference(fr)
        setEmitsUserChanges(false)
        val value = declarationDesiredObserver.value
        if (value != null) {
            // The listener is not attached yet, so seeding the switch writes nothing back to the
            // live data.
            getSwitch().isChecked = value
        }
        distinctLiveData(declarationDesiredObserver).observe(owner) { newData ->
            if (newData == null) {
                return@observe
            }
            // The flag is cleared while the switch is updated from code
            setEmitsUserChanges(false)
            getSwitch().isChecked = newData
            setEmitsUserChanges(true)
        }
        // Every checked change writes back to the live data, but an event is emitted only for a
        // turn-on while the flag is true. A change pushed by the live data observer runs with the
        // flag false, so it updates the value without an event.
        getSwitch().setOnCheckedChangeListener { _, checked ->
            declarationDesiredObserver.value = checked
            // isChecked() returns the emitsUserChanges flag, not the switch state.
            if (checked && isChecked()) {
                emitEvent(getDesiredObserver(), Unit)
            }
        }
        setEmitsUserChanges(true)
        // The card is shown only once the switch is wired.
        getCardView().visibility = View.VISIBLE
    }

    // The name the recurrent info page calls.
    // The form view model's live data may hold null; observe3 skips a null value.
    @Suppress("UNCHECKED_CAST")
    fun observeDeclarationDesired(fr: FragmentActivity?, declarationDesiredObserver: MutableLiveData<Boolean?>, owner: LifecycleOwner) =
        observe3(fr, declarationDesiredObserver as MutableLiveData<Boolean>, owner)

    fun setEmitsUserChanges(emits: Boolean)

    class DeclarationDesiredViewImpl(view: View) : DeclarationDesiredView {

        // Starts false, so no event fires before observe3 has finished wiring.
        private var emitsUserChanges: Boolean = false

        private val cardView: Lazy<CardView> = lazy { view.findViewById<CardView>(ViewIds.declarationDesiredCard) }

        private val switch: Lazy<SwitchCompat> = lazy { view.findViewById<SwitchCompat>(ViewIds.declarationDesiredSwitch) }

        private val desiredObserver: MutableLiveData<Unit> = MutableLiveData()

        override fun getSwitch(): SwitchCompat {
            return switch.value
        }

        override fun isChecked(): Boolean {
            return emitsUserChanges
        }

        override fun setEmitsUserChanges(emits: Boolean) {
            emitsUserChanges = emits
        }

        override fun getCardView(): CardView {
            return cardView.value
        }

        override fun getDesiredObserver(): MutableLiveData<Unit> {
            return desiredObserver
        }
    }
}
