/*
 * Renders currency label data into a TextView and exposes its clicks as a shared flow. updateData
 * redraws only for data unequal to what is stored, then stores it. LabelViewImpl finds the
 * TextView by id.
 */
package app.ui.label2

import android.view.View
import android.widget.TextView
import app.bankaccount.currency.BankAccountGenerationCurrencyDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import labelres.ViewIds

interface LabelView {
    // state
    val data : BankAccountGenerationCurrencyDataUI?

    // props
    val textView : TextView
    fun updateData(newDataUI : BankAccountGenerationCurrencyDataUI) {
        // Equality uses the data's equals. With LabelViewImpl the first call always renders,
        // because data starts null.
        if (data != newDataUI) renderText(data = newDataUI)
        storeData(newDataUI) // avoid redundancy
    }
    fun storeData(data : BankAccountGenerationCurrencyDataUI)
    fun createFlow(scope : CoroutineScope) : LabelDataFlow {
        // With SharingStarted.Eagerly, collection starts at once in scope and nothing is replayed,
        // so a subscriber that joins late misses earlier clicks.
        val clicks = textView.clicks()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Eagerly)
        return LabelDataFlow(clicksFlow = clicks)
    }

    private fun renderText(
        data: BankAccountGenerationCurrencyDataUI
    ) {
        textView.text = data.currencyText
        textView.isClickable = data.isCurrencyClickable
        textView.isEnabled = data.isCurrencyEnabled
        // GONE rather than INVISIBLE, so a hidden label takes up no layout space.
        textView.visibility = if (data.layoutDisplay.isVisible) View.VISIBLE else View.GONE
    }

    class LabelViewImpl(
        view: View
    ) : LabelView
    {
        override var data : BankAccountGenerationCurrencyDataUI? = null
            private set

        override val textView: TextView = view.findViewById(ViewIds.labelText)

        override fun storeData(data: BankAccountGenerationCurrencyDataUI) {
            this.data = data// Store changes
        }
    }
}
