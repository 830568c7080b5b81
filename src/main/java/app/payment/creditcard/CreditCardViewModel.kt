/*
 * Holds the credit-card screen's collaborators in an Android ViewModel and has no body of its own.
 * Each constructor argument overrides a property of CreditCardContract, so the contract gets its
 * mappers, input factories, UI factory, payment client and device settings from here. Callers must
 * build and pass in every dependency.
 */
package app.payment.creditcard

import androidx.lifecycle.ViewModel
import app.payment.creditcard2.CreditCardAddDataMapper
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard4.CreditCardInputDataFactory
import app.payment.creditcard5.CreditCardNameInputFactory
import creditcard.CreditCardUiFactory
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import payment.PaymentClient

internal class CreditCardViewModel(
    override val creditCardAddDataMapper: CreditCardAddDataMapper,
    override val creditCardInputMapper: CreditCardInputMapper,
    override val creditCardInputDataFactory: CreditCardInputDataFactory,
    override val creditCardNameInputFactory: CreditCardNameInputFactory,
    override val creditCardUiFactory: CreditCardUiFactory,
    override val paymentClient: PaymentClient,
    override val deviceSettingManager: DeviceSettingManager
) : ViewModel(),
    CreditCardContract
