package com.braredor.kmm.feature.payment.common.creditcard

import app.locale.Language
import app.payment.creditcard2.CreditCardAddDataMapper
import com.braredor.kmm.client.device.DeviceSettingManager

// The contract's parts under the names the card name and payment method collectors read them by:
// the device settings give the language that orders the holder's names, and the add-card mapper
// lays out the add-card block for a card state.
val CreditCardContract.state: DeviceSettingManager get() = deviceSettingManager
val DeviceSettingManager.language: Language get() = bbsLocale

val CreditCardContract.layoutMapper: CreditCardAddDataMapper get() = creditCardAddDataMapper
fun CreditCardAddDataMapper.map(state: CreditCardContract.CardState) = toDataUI(state)
