/*
 * Binds account-number display data to a text-input layout and its edit field, and turns the
 * field's text and focus changes into shared flows. The implementation looks up both views by id
 * and forwards each call to the helper object, which holds the logic against the interface.
 * Binding compares the new data with the copy cached in data, touches the views only when they
 * differ, then stores the new data. Create event flows once per scope, because each call starts
 * new eager sharing coroutines.
 */
package app.ui.bankaccount

import android.text.InputFilter
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.bank.accountnumber.BankAccountGenerationAccountNumberDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.focusChanges
import com.braredor.util.behavior.gateKeptTextChanges
import com.braredor.util.behavior.setTextSilently
import com.google.android.material.textfield.TextInputLayout
import payment.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

interface BankAccountHolder {

    val inputLayout: TextInputLayout
    val inputField: AppCompatEditText
    var data: BankAccountGenerationAccountNumberDataUI?

    fun createEventFlows(scope: CoroutineScope): BankAccountGenerationBottomEventUI
    fun bindData(newDataUI: BankAccountGenerationAccountNumberDataUI)

    object BankAccountHelper {

        // Writes every field of the data onto the views. Assigning filters replaces any filters
        // the field already had with the single length filter, and both views are shown or hidden
        // together from layoutDisplay.
        private fun applyData(
            holder: BankAccountHolder,
            data: BankAccountGenerationAccountNumberDataUI
        ) {
            holder.inputLayout.apply {
                isEnabled = data.isClickable
                hint = data.topHintText
                error = data.errorHintText
            }
            holder.inputField.apply {
                isEnabled = data.isClickable
                hint = data.emptyHintText
                filters = arrayOf(InputFilter.LengthFilter(data.maxInputLength))
            }
            listOf(
                holder.inputLayout,
                holder.inputField
            ).forEach { view -> view.visibility = if (data.layoutDisplay.isVisible) View.VISIBLE else View.GONE }
            holder.inputField.setTextSilently(data.inputText)
        }

        fun bindNewData(
            holder: BankAccountHolder,
            newDataUI: BankAccountGenerationAccountNumberDataUI
        ) {
            // A repeated bind with data equal to the cached copy skips all view writes, including
            // the text. The data is stored either way.
            if (holder.data != newDataUI) {
                applyData(holder, newDataUI)
            }
            holder.data = newDataUI
        }

        // Identical consecutive text values emit once. flowOn moves upstream work to IO. Eager
        // sharing starts collecting right away in scope and keeps running until the scope is
        // cancelled. With no replay, a subscriber that attaches late misses earlier events.
        fun createEventFlows(
            holder: BankAccountHolder,
            scope: CoroutineScope
        ): BankAccountGenerationBottomEventUI = BankAccountGenerationBottomEventUI(
            accountNumberInputEventUI = holder.inputField.gateKeptTextChanges()
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly),
            accountNumberHasFocusEventUI = holder.inputField.focusChanges()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)
        )
    }

    /**
     * Both views are resolved at construction, so the view must contain these ids. data starts
     * null, so the first bind always applies its data.
     */
    class BankAccountHolderImpl(view: View) : BankAccountHolder {
        override val inputLayout: TextInputLayout = view.findViewById(ViewIds.accountNumberLayout)
        override val inputField: AppCompatEditText = view.findViewById(ViewIds.accountNumberInput)
        override var data: BankAccountGenerationAccountNumberDataUI? = null

        override fun createEventFlows(scope: CoroutineScope): BankAccountGenerationBottomEventUI {
            return BankAccountHelper.createEventFlows(this, scope)
        }

        override fun bindData(newDataUI: BankAccountGenerationAccountNumberDataUI) {
            BankAccountHelper.bindNewData(this, newDataUI)
        }
    }
}
