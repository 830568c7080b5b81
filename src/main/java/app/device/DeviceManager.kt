package app.device

import android.content.Context
import app.payment.creditcard5.CreditCardNameInputFactory
import com.braredor.kmm.client.device.DeviceSettingManager

/** The name-on-card input factory: its hints come from the app's strings, the name order from the device language. */
class DeviceManager(
    private val context: Context,
    deviceSettingManager: DeviceSettingManager,
) : CreditCardNameInputFactory(deviceSettingManager) {

    override fun createWording() = Wording(
        topHint = context.getString(DeviceStrings.creditCardNameHint),
        emptyHint = context.getString(DeviceStrings.creditCardNameEmptyHint),
    )
}
