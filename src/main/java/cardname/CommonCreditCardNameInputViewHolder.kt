package cardname

import android.view.View
import android.widget.EditText
import app.payment.creditcard5.CreditCardNameInputData
import com.braredor.kmm.ui.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.braredor.util.behavior.focusChanges
import com.braredor.util.behavior.textChanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

/** The name-on-card input of the credit card form. */
interface CommonCreditCardNameInputViewHolder {
    val inputLayout: TextInputLayout
    val input: EditText
    var data: CreditCardNameInputData?

    /** Equal data is not drawn again; the text is only set when it differs, so typing is not reset. */
    fun showData(newData: CreditCardNameInputData) {
        if (data != newData) {
            inputLayout.visibility = if (newData.layoutDisplay.isVisible) View.VISIBLE else View.GONE
            inputLayout.hint = newData.topHintText
            input.hint = newData.emptyHintText
            inputLayout.error = newData.errorHintText
            input.isEnabled = newData.isInputClickable
            if (input.text.toString() != newData.inputText) input.setText(newData.inputText)
        }
        data = newData
    }

    fun createEventUI(scope: CoroutineScope) = EventUI(
        nameInputEventUI = input.textChanges().distinctUntilChanged().shareIn(scope, SharingStarted.Eagerly, 1),
        nameHasFocusEventUI = input.focusChanges().distinctUntilChanged().shareIn(scope, SharingStarted.Eagerly, 1),
    )

    /** The typed name and the field's focus. */
    data class EventUI(val nameInputEventUI: Flow<String>, val nameHasFocusEventUI: Flow<Boolean>)

    class Impl(view: View) : CommonCreditCardNameInputViewHolder {
        override val inputLayout: TextInputLayout = view.findViewById(ViewIds.nameInputLayout)
        override val input: EditText = view.findViewById(ViewIds.nameInput)
        override var data: CreditCardNameInputData? = null
    }
}
