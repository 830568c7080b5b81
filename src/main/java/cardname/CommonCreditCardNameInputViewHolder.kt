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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn

/** The name-on-card input of the credit card form. */
interface CommonCreditCardNameInputViewHolder {
    val inputLayout: TextInputLayout
    val input: EditText
    var data: CreditCardNameInputData?

    /** The texts that showData set and whose text changes have not come back yet: they are no typing. */
    val shownTexts: ArrayDeque<String>

    /** Equal data is not drawn again; the text is only set when it differs, so typing is not reset. */
    fun showData(newData: CreditCardNameInputData) {
        if (data != newData) {
            inputLayout.visibility = if (newData.layoutDisplay.isVisible) View.VISIBLE else View.GONE
            inputLayout.hint = newData.topHintText
            input.hint = newData.emptyHintText
            inputLayout.error = newData.errorHintText
            input.isEnabled = newData.isInputClickable
            if (input.text.toString() != newData.inputText) input.setText(newData.inputText.also(shownTexts::addLast))
        }
        data = newData
    }

    fun createEventUI(scope: CoroutineScope) = EventUI(
        // Handed back as typed, a shown text came a frame late behind the form's 16 ms sample, and the form set the
        // field back to the name before it, then that one's change again, without end.
        nameInputEventUI = input.textChanges().filter { it != shownTexts.firstOrNull() || shownTexts.removeFirst() != it }
            .distinctUntilChanged().shareIn(scope, SharingStarted.Eagerly, 1),
        nameHasFocusEventUI = input.focusChanges().distinctUntilChanged().shareIn(scope, SharingStarted.Eagerly, 1),
    )

    /** The typed name and the field's focus. */
    data class EventUI(val nameInputEventUI: Flow<String>, val nameHasFocusEventUI: Flow<Boolean>)

    class Impl(view: View) : CommonCreditCardNameInputViewHolder {
        override val inputLayout: TextInputLayout = view.findViewById(ViewIds.nameInputLayout)
        override val input: EditText = view.findViewById(ViewIds.nameInput)
        override var data: CreditCardNameInputData? = null
        override val shownTexts = ArrayDeque<String>()
    }
}
