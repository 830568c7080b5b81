/*
 * Binds credit card form data to a card entry screen and turns clicks on an anchor view into a
 * shared flow. PaymentCardViewImpl finds its views by ID inside one root view and builds the
 * current card, number and name input sub-views from that same root. Callers pass each new data
 * object to bind, which redraws only when it differs from the last one. createFlow needs a scope
 * that lives as long as the screen.
 */
package payment

import android.view.View
import android.view.ViewGroup
import cardname.CommonCreditCardNameInputViewHolder as ExpiryView
import com.braredor.feature.payment.common.creditcard.current.CardNumberView as CurrentCardView
import com.braredor.feature.payment.common.creditcard.number.CardNumberView as NumberView
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.behavior.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import paymentres.ViewIds
import paymentui.PaymentPostSettleCreditCardFormDataUI

interface PaymentCardView {

    /**
     * The last data bound to this view.
     */
    var state: PaymentPostSettleCreditCardFormDataUI?

    val container: ViewGroup

    val anchorView: View

    val currentCardView: CurrentCardView

    val numberView: NumberView

    val inputView: ExpiryView

    private fun applyState(data: PaymentPostSettleCreditCardFormDataUI) {
        // The container's visibility follows addDisplay alone, while the three sub-views are
        // refreshed only when creditCardDisplay is visible and otherwise keep their earlier
        // content.
        container.visibility = if (data.addIntroDataUI.addDisplay.isVisible) View.VISIBLE else View.GONE
        if (data.creditCardDisplay.isVisible) {
            currentCardView.bind(data.creditCardInputDataUI.current)
        }
        if (data.creditCardDisplay.isVisible) {
            inputView.showData(data.creditCardInputDataUI.name)
        }
        if (data.creditCardDisplay.isVisible) {
            numberView.updateData(data.creditCardInputDataUI.number)
        }
    }

    /**
     * Applies [newDataUI] only when it differs from the current state.
     */
    fun bind(newDataUI: PaymentPostSettleCreditCardFormDataUI) {
        // The comparison uses equals, so an equal but distinct object also skips the redraw; the
        // first bind in PaymentCardViewImpl always applies, since state starts as null.
        if (state != newDataUI) {
            applyState(newDataUI)
        }
        state = newDataUI
    }

    /**
     * Shares the clicks on [anchorView] within [scope].
     */
    fun createFlow(scope: CoroutineScope): PaymentFlow {

        // Eager sharing starts collecting clicks in scope at once, and with no replay any click
        // before a subscriber arrives is dropped.
        return PaymentFlow(
            anchorView.clicks()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly))
    }

    class PaymentCardViewImpl(view: View): PaymentCardView {

        override var state: PaymentPostSettleCreditCardFormDataUI? = null

        override val inputView: ExpiryView = ExpiryView.Impl(view)

        override val numberView: NumberView = NumberView.CardNumberViewImpl(view)

        override val currentCardView: CurrentCardView = CurrentCardView.CardNumberViewImpl(view, false)

        override val container = view.findViewById<ViewGroup>(ViewIds.z)

        override val anchorView: View = view.findViewById(ViewIds.y1)

        /**
         * The padding view is set up once, at construction, and a new layout pass is requested
         * after initReflection.
         */
        val padding = view.findViewById<TextInputLayoutPadding>(ViewIds.K).apply {
            initReflection()
            requestLayout()
        }
    }
}
