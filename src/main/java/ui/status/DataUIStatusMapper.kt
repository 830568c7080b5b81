/*
 * Maps a discount code input to what it shows. applyStatus clears or keeps the typed code and
 * picks the add button state from a UIStatus. withText replaces the typed code, and emptyData
 * builds the starting state from the subclass's hint text.
 */
package ui.status

import com.braredor.kmm.feature.discount.list.DiscountSendCode
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

abstract class DataUIStatusMapper {

    abstract val text: String

    fun applyStatus(dataUI: DiscountSendCode, status: UIStatus?): DiscountSendCode {
        // After SUCCESS or JOB_SCHEDULER the field is cleared, while ERROR, LOADING or no status
        // keep the typed code.
        val discountCode = when (status) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> ""
            UIStatus.ERROR,
            UIStatus.LOADING,
            null -> dataUI.discountText
        }
        // ERROR and no status both fall back to the plain tick button with empty text.
        val buttonText = when (status) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(icon = Icon.IC_TICK)
            UIStatus.ERROR,
            null ->  ButtonState.NormalButtonState(image = Icon.IC_TICK, text = "")
            UIStatus.LOADING ->  ButtonState.LoadingButtonState
        }
        return dataUI.copy(discountText = discountCode, addButton  = buttonText)
    }

    fun withText(dataUI: DiscountSendCode, newText: String): DiscountSendCode {
        return dataUI.copy(discountText = newText)
    }

    fun emptyData():DiscountSendCode{
        return DiscountSendCode(
            hintText = this.text,
            discountText = "",
            addButton = ButtonState.NormalButtonState(
                image = Icon.IC_TICK,
                text = ""
            )
        )
    }

}
