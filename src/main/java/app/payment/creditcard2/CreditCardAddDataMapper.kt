/*
 * Maps a credit card state to add-layout display data.
 */
package app.payment.creditcard2

import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.ui.visibilityOf

abstract class CreditCardAddDataMapper {

    fun toDataUI(state: CreditCardContract.CardState): CommonCreditCardAddDataUI {
        // Shown only when the state equals CardState.Add; any other state passes false to
        // visibilityOf.
        return state.let { cardState ->
            CommonCreditCardAddDataUI(
                layoutDisplay = visibilityOf(cardState == CreditCardContract.CardState.Add)
            )
        }
    }
}
